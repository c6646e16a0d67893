package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Utility methods for parsing orientation and type data from image headers using
 * {@link com.bumptech.glide.load.ImageHeaderParser}s.
 */
public final class ImageHeaderParserUtils {
  // 5MB.
  private static final int MARK_POSITION = 5 * 1024 * 1024;

  /**
   * Returns the orientation for the image referenced by the
   * given {@link com.bumptech.glide.load.ImageHeaderParser} {@link List} and given
   * {@link java.io.InputStream}.
   *
   * <p> Note - If there are multiple image headers, this method will return as soon as an
   * orientation other than {@code -1} is found. </p>
   *
   * @param parsers   The list of parsers to use.
   * @param is        The InputStream used to read the image data, will not be closed.
   * @param byteArrayPool Pool to obtain temp bytes from.
   * @return An integer indicating the orientation of the image or {@code -1} if the orientation was
   *     not available.
   */
  public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
      throws IOException {
    // A null stream yields the "unknown orientation" value rather than an exception, so callers
    // need not check.
    if (is == null) {
      return -1;
    }

    // Every parser needs reset() to rewind to the header start; streams without mark support are
    // wrapped so the loop below can rewind between parsers.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Mark the current position and after we've finished reading the header reset the
    // stream to its original position (the start of the header).
    is.mark(MARK_POSITION);
    // Stays -1 when the list is empty or no parser recognises the header.
    int result = -1;

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        result = parser.getOrientation(is, byteArrayPool);
      } finally {
        // Runs even when a parser throws, so the next caller still sees the stream at the header
        // start.
        is.reset();
      }

      // The first parser that reports an orientation wins; later parsers are not consulted.
      if (result != -1) {
        break;
      }
    }

    return result;
  }

  /**
   * Returns the type of the image referenced by the
   * given {@link com.bumptech.glide.load.ImageHeaderParser} {@link List} and given
   * {@link java.io.InputStream}.
   *
   * <p> Note - If there are multiple image headers, this method will return as soon as a non-Unknown
   * type is found. </p>
   *
   * @param parsers   The list of parsers to use.
   * @param is        The InputStream used to read the image data, will not be closed.
   * @param byteArrayPool Pool to obtain temp bytes from.
   * @return The type of the image referred to by is.
   */
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is,
      ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Wrapped for the same reason as in getOrientation: each parser must be able to rewind.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Mark the current position and after we've finished determining the image type, reset the
    // stream to its original position (the start of the header).
    is.mark(MARK_POSITION);
    ImageHeaderParser.ImageType result = ImageHeaderParser.ImageType.UNKNOWN;

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        result = parser.getType(is);
      } finally {
        // Rewinds after every parser, including one that throws, so each parser starts from the
        // same byte.
        is.reset();
      }

      // Stops at the first parser that recognises the type; an empty list returns UNKNOWN.
      if (result != ImageHeaderParser.ImageType.UNKNOWN) {
        break;
      }
    }

    return result;
  }
}
