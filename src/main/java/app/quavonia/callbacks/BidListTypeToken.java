package app.quavonia.callbacks;

import com.selnozo.quavonia.Playing;
import model.RoundResult;

import java.util.ArrayList;

// Captures the generic list type used when converting the score entries
public class BidListTypeToken extends k7.a_2<ArrayList<RoundResult>> {
    /**
     * The Playing argument is not stored.
     */
    public BidListTypeToken(Playing ctx) {
    }
}
