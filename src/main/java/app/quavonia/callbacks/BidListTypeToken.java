package app.quavonia.callbacks;

import com.google.gson.reflect.TypeToken;
import com.selnozo.quavonia.Playing;
import model.RoundResult;

import java.util.ArrayList;

// Captures the generic list type used when converting the score entries
public class BidListTypeToken extends TypeToken<ArrayList<RoundResult>> {
    /**
     * The Playing argument is not stored.
     */
    public BidListTypeToken(Playing ctx) {
    }
}
