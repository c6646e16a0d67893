/*
 * Gson type token for an ArrayList of model.RoundResult; the Playing constructor argument is
 * ignored.
 */
package app.quavonia.callbacks;

import com.google.gson.reflect.TypeToken;
import com.selnozo.quavonia.Playing;

import java.util.ArrayList;

public class CardListTypeToken extends TypeToken<ArrayList<model.RoundResult>> {
    public CardListTypeToken(Playing playing) {
    }
}
