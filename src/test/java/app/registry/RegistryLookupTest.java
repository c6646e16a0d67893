/*
 * Checks the lookup rules of two registries. ConverterRegistry walks its named buckets in the
 * order they were first used and collects target classes without duplicates. It keeps only entries
 * whose source accepts the given type and whose target fits the requested type. ProviderRegistry
 * returns the first entry, in insertion order, registered for the requested class or a supertype
 * of it.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import org.junit.Test;

public class RegistryLookupTest {

  @Test
  public void converterRegistryCollectsDistinctTargetsInBucketOrder() {
    ConverterRegistry registry = new ConverterRegistry();
    // The null third argument is the converter itself, which the lookups never call.
    registry.bindingsFor("Gif").add(new ConverterRegistry.ConverterEntry<>(InputStream.class, String.class, null));
    registry.bindingsFor("Bitmap").add(new ConverterRegistry.ConverterEntry<>(InputStream.class, Integer.class, null));
    registry.bindingsFor("Bitmap").add(new ConverterRegistry.ConverterEntry<>(Object.class, String.class, null));

    // FileInputStream fits the InputStream and Object sources. That yields String from the first
    // bucket, then Integer, then String again from the Object entry, which is dropped as a
    // duplicate.
    assertEquals(List.of(String.class, Integer.class), registry.findTargets(FileInputStream.class, Object.class));
    // Only the Object-to-String entry accepts a plain Object source, and String is a CharSequence.
    assertEquals(List.of(String.class), registry.findTargets(Object.class, CharSequence.class));
  }

  @Test
  public void providerRegistryReturnsTheFirstEntryForTheTypeOrASupertype() {
    ResourceEncoder<Number> numbers = new ResourceEncoder<Number>() {
      @Override
      public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.NONE;
      }

      @Override
      public boolean encode(Resource<Number> data, File file, Options options) {
        return false;
      }
    };
    ProviderRegistry registry = new ProviderRegistry();
    // Entries are added to the list directly. The Number entry goes first, so find(Integer) stops
    // there and never reaches the Integer entry holding null.
    registry.entries.add(new ProviderRegistry.ProviderEntry<>(Number.class, numbers));
    registry.entries.add(new ProviderRegistry.ProviderEntry<>(Integer.class, null));

    assertSame(numbers, registry.find(Integer.class));
    // No entry is String or a supertype of it, so the result is null rather than an exception.
    assertNull(registry.find(String.class));
  }
}
