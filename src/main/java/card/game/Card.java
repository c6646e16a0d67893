/*
 * Holds one card parsed from a code such as suit-rank, split at the dash into a suit string and an
 * integer rank; cards compare by rank alone, ignoring suit.
 */
package card.game;

public class Card implements Comparable {
    public String text = "";
    public String suit;
    public int rank;

    public Card(String text) {
        // An empty code keeps text empty, suit null and rank 0.
        if (!text.isEmpty()) {
            this.text = text;
            this.suit = text.split("-")[0];
            this.rank = Integer.parseInt(text.split("-")[1]);
        }
    }

    public String getText() {
        return text;
    }

    @Override
    public int compareTo(Object toCompare) {
        return Integer.compare(this.rank, ((Card) toCompare).rank);
    }

    public String getSuit() {
        return suit;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public String toString() {
        return text;
    }
}
