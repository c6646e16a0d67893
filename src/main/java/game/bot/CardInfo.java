/*
 * Holds a card's code, suit and rank in final fields set once by the constructor.
 */
package game.bot;

public class CardInfo {
    public final String code;
    public final String suit;
    public final int rank;

    public CardInfo(String code, String suit, int rank) {
        this.code = code;
        this.suit = suit;
        this.rank = rank;
    }
}
