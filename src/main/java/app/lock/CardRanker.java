/*
 * Holds several unrelated roles in two untyped fields, holder and other, and each role's methods
 * cast them to the types its matching constructor stored, so calling a method on an instance built
 * for another role would fail on its cast. The no-argument constructor, reached through
 * getInstance, pairs the shared GameState with a CardPicker so chooseCard can pick a bot's card
 * from the cards on the table. acquire opens a file under the app's files directory, blocks for an
 * exclusive file lock and wraps the channel and lock, and release frees them in turn.
 * bindArguments reads other as SQL arguments, and getValue returns holder as a String.
 */
package app.lock;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import card.picker.CardPicker;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;

import ads.cache.Holder;
import ads.cache.ViewState;
import card.game.Card;
import card.game.GameState;
import sqlite.SqlStatementWrapper;

public class CardRanker implements SqlQuery, Holder {
  /**
   * Created on the first getInstance call and reused afterwards.
   */
  public static CardRanker instance ;
  /**
   * Its type depends on the constructor: GameState, FileChannel, String, RelativeLayout, or
   * whatever the two-argument constructor receives.
   */
  public Object holder ;
  /**
   * Paired with holder: CardPicker, FileLock, null, ViewState, or an Object[] of SQL arguments for
   * bindArguments.
   */
  public Object other ;

  /**
   * acquire passes the channel and lock here, in the order release casts them back.
   */
  public CardRanker( Object holder , Object other ){
    this.holder = holder ;
    this.other = other;
  }
  /**
   * Every caller of chooseCard through this method shares one GameState and one CardPicker, and
   * chooseCard writes currentSuit on that shared state.
   */
  public static CardRanker getInstance(){
    if ( instance == null ) {
      instance = new CardRanker();
    }
    return instance;
  }

  /**
   * Picks the card text to play from handCodes, given the cards already on the table in
   * GameState.currentTrick. Zero table cards means this hand leads, and one to three means it follows.
   * Rank 14 is the top rank and suit "J" marks a joker.
   */
  public String chooseCard(int botSeat, ArrayList handCodes, boolean soloMode  ) {
    // These casts hold only for an instance from the no-argument constructor.
    GameState sharedState = (GameState) holder ;
    CardPicker cardPicker = (CardPicker) other ;
    String ret ;
    // This is the default answer, so handCodes must not be empty. With four or more table cards, none
    // of the branches below changes it.
    ret = (String) handCodes.get(0) ;
    // handCodes is a raw list, so each element must be a String card code or the cast throws.
    ArrayList<Card> hand = new ArrayList<Card>();

    for ( int i = 0 ; i < handCodes.size(); i++ ) {
      hand.add( new Card((String) handCodes.get(i) ) ) ;
    }

    ArrayList<Card> trick = new ArrayList<Card>(  ) ;
    for ( int i = 0 ; i < sharedState.currentTrick.size(); i ++ ) {
      trick.add( new Card( sharedState.currentTrick.get(i)));
    }
    // a joker lead takes the suit of the card played after it
    if ( trick.size() > 1 && trick.get(0).suit.equals("J") ) {
      // This write happens before the branches, so every later filterBySuit in this call uses the
      // second card's suit.
      sharedState.currentSuit =  trick.get(1).suit ;
    }
    if ( trick.size() == 0 ) {
      // The first 14 in hand order is led with no further checks.
      ArrayList<Card> aces = sharedState.filterByRank(hand, 14 ) ;
      if ( aces.size() > 0 ) {
        ret = aces.get(0).text;
      } else {
        boolean found = false ;
        // Without a 14, try ranks 13 down to 11. A card is led only if isOutOfPlay reports every rank
        // above it in its suit up to 14. For example, a 12 needs both 13 and 14, and the first gap
        // ends the check for that card.
        for ( int rank = 13 ; rank >= 11 && found == false ;rank-- ) {
          ArrayList<Card> ofRank = sharedState.filterByRank( hand , rank ) ;
          if ( ofRank.size() > 0 ) {
            for ( int i = 0 ; i < ofRank.size(); i ++ ) {
              // The scan starts one rank above the card. Once found is set, the remaining cards of
              // ofRank skip this loop because its condition fails, so the first qualifying card is
              // the one kept.
              for ( int higherRank = ofRank.get(i).rank+1; higherRank <=14 && found == false;higherRank ++ ) {
                if ( sharedState.isOutOfPlay(ofRank.get(i).suit, higherRank ) ) {
                  if ( higherRank ==14 ) {
                    ret = ofRank.get(i).text ;
                    found = true ;
                    break;
                  } else
                    continue;
                } else
                  break;
              }
            }

          }

        }
        if ( !found ) {
          // Reached when the hand has no 14 and no 11 to 13 whose higher ranks all pass
          // isOutOfPlay.
          ret = cardPicker.pickFallback(hand,true).text ;
        }
      }
    } else if ( trick.size() == 1 ) {
      // Only the non-joker branch below uses this list.
      ArrayList<Card> suitCards = sharedState.filterBySuit(hand, sharedState.currentSuit ) ;

      // After a joker lead this hand chooses the suit. The rules match the leading case, but each
      // pick also stores its suit in currentSuit for the later seats.
      if ( trick.get(0).suit.equals("J") ) {
        ArrayList<Card> aces = sharedState.filterByRank(hand, 14 ) ;
        if ( aces.size() > 0 ) {
          sharedState.currentSuit = aces.get(0).suit ;
          ret = aces.get(0).text;
        } else {
          boolean found = false ;
          for ( int rank = 13 ; rank >= 11 && found == false ; rank -- ) {
            ArrayList<Card> ofRank = sharedState.filterByRank( hand , rank ) ;
            if ( ofRank.size() > 0 ) {
              for ( int i = 0 ; i < ofRank.size(); i ++ ) {
                for ( int higherRank = ofRank.get(i).rank+1; higherRank <=14 && found == false;higherRank ++ ) {
                  if ( sharedState.isOutOfPlay(ofRank.get(i).suit, higherRank ) ) {
                    if ( higherRank ==14 ) {
                      sharedState.currentSuit = ofRank.get(i).suit ;
                      ret = ofRank.get(i).text ;
                      found = true ;
                      break;
                    } else
                      continue;
                  } else
                    break;
                }


              }
            }

          }
          if ( !found ) {
            Card fallbackCard = cardPicker.pickFallback(hand,true);
            sharedState.currentSuit = fallbackCard.suit ;
            ret = fallbackCard.text ;
          }
        }
      } else {
        if ( suitCards.size() > 0 ) {
          // Only ranks are compared. For example, after a led 10 a suit holding 4 and 12 plays the
          // 12, and after a led 13 it plays the 4.
          if ( cardPicker.pickHighest(suitCards).rank > trick.get(0).rank ) {
            ret = cardPicker.pickHighest(suitCards).text;
          } else {
            ret = cardPicker.pickLowest(suitCards).text ;
          }
        } else {
          if ( sharedState.containsJoker( hand ) ) {
            // get(0) relies on containsJoker agreeing with filterBySuit(hand, "J").
            suitCards = sharedState.filterBySuit(hand, "J" ) ;
            ret = suitCards.get(0 ).text;
          }  else {
            ret = cardPicker.pickFallback(hand, false ).text;
          }
        }
      }
    }else if ( trick.size() == 2 ) {

      ArrayList<Card> suitCards = sharedState.filterBySuit(hand, sharedState.currentSuit ) ;
      // The loops below return the first card in this order that clears a threshold, so the order
      // decides which winning card is played.
      Collections.sort( suitCards );
      if ( suitCards.size() > 0 ) {
        // The suit cards of that hand decide whether beating the current winner is enough.
        ArrayList<Card> nextHand = sharedState.nextSeatHand(botSeat ) ;
        ArrayList<Card> nextSuitCards = sharedState.filterBySuit( nextHand , sharedState.currentSuit ) ;
        int highestRank = cardPicker.pickHighest( suitCards ).rank ;
        int winningRank = cardPicker.pickWinning( trick ).rank ;
        if ( nextSuitCards.size() > 0 ) {
          int nextHighestRank = cardPicker.pickHighest( nextSuitCards ).rank ;
          // When the partner wins but the next player holds a suit card above his, play only a
          // card that also beats that card.
          if ( soloMode == false && cardPicker.isWinningAt(trick, 0 ) && nextHighestRank > winningRank && highestRank > nextHighestRank ) {
            for ( Card card : suitCards ) {
              if ( card.rank > nextHighestRank ) {
                return card.text;
              }
            }
          }
          // For example, winning 9, sorted suit 7, 10, 13 and next best 12 give pick 10. Since 12
          // > 10 the 13 is returned, and if no card beat 12 the 10 would be.
          if ( highestRank > winningRank ) {
            Card pick = suitCards.get(0) ;
            for ( Card card : suitCards ) {
              if ( card.rank > winningRank ) {
                pick = card ;
                break;
              }
            }
            // the pile still holds a higher card of the suit, so try to beat it too
            if ( nextHighestRank > pick.rank ) {
              for ( Card card : suitCards ) {
                if ( card.rank > nextHighestRank ) {
                  return card.text;
                }
              }
            }
            return pick.text;
          }
          // No card beats the current winner, so the lowest suit card is given up.
          ret = cardPicker.pickLowest(suitCards).text;
        } else {
          // The next hand cannot follow suit, so in team play a winning card 0 is left alone and
          // otherwise the cheapest card in sorted order that beats the winner is played.
          if ( soloMode == false && !cardPicker.isWinningAt(trick, 0 ) ) {
            if ( highestRank > winningRank ) {
              boolean found = false ;
              int counter = 0 ;
              // The loop stops at the first card above winningRank, so counter indexes that card when found
              // is true.
              while ( found == false && counter < suitCards.size()) {
                if ( suitCards.get(counter).rank > winningRank ) {
                  found = true ;
                  break;
                } else
                  found = false ;
                counter ++ ;
              }
              if ( found ) {
                return suitCards.get(counter).text;
              } else {
                ret = cardPicker.pickLowest(suitCards).text;
              }
            } else {
              ret = cardPicker.pickLowest(suitCards).text;
            }
          } else  if ( soloMode == true ) {
            if ( highestRank > winningRank ) {
              boolean found = false ;
              int counter = 0 ;
              while ( found == false && counter < suitCards.size() ) {
                if ( suitCards.get(counter).rank > winningRank ) {
                  found = true ;
                  break;
                } else
                  found = false ;
                counter ++ ;
              }
              if ( found ) {
                return suitCards.get(counter).text;
              } else {
                ret = cardPicker.pickLowest(suitCards).text;
              }
            }else {
              ret = cardPicker.pickLowest(suitCards).text;
            }
          }
          else {
            // Team play with card 0 winning: keep that win by playing the lowest suit card.
            ret = cardPicker.pickLowest( suitCards ).text;
          }
        }
      } else {
        if ( sharedState.containsJoker( hand  ) ) {
          suitCards = sharedState.filterBySuit( hand , "J" ) ;
          // With no suit card, a joker is preferred over pickFallback, as when one card is down.
          ret = suitCards.get(0).text;
        } else {
          ret = cardPicker.pickFallback(hand,false ).text;
        }

      }
    } else if ( trick.size() == 3 ) {
      // With three cards down, the aim is still to beat the card winning the table. This list
      // is not sorted first.
      ArrayList<Card>  suitCards = sharedState.filterBySuit(hand, sharedState.currentSuit);
      if ( suitCards.size() > 0 ) {
        // Here the card at index 1 is the one checked. When it wins in team play, the last branch
        // plays low.
        if ( soloMode == false && cardPicker.isWinningAt(trick,1 ) == false ) {
          if ( cardPicker.pickHighest(suitCards).rank > cardPicker.pickWinning(trick).rank ) {
            for ( int i = 0; i < suitCards.size(); i ++ ) {
              // The list is in hand order, so with 13 before 10 and a winning 9, the 13 is played.
              if ( suitCards.get(i).rank > cardPicker.pickWinning(trick).rank ) {
                ret = suitCards.get(i).text;
                break;
              }
            }
          } else
            ret = cardPicker.pickLowest( suitCards ).text;
        } else if ( soloMode == true ) {
          if ( cardPicker.pickHighest(suitCards).rank > cardPicker.pickWinning(trick).rank ) {
            for ( int i = 0; i < suitCards.size(); i ++ ) {
              if ( suitCards.get(i).rank > cardPicker.pickWinning(trick).rank ) {
                ret = suitCards.get(i).text;
                break;
              }
            }
          } else
            ret = cardPicker.pickLowest( suitCards ).text;
        } else
          ret = cardPicker.pickLowest( suitCards ).text;
      } else {
        if ( sharedState.containsJoker( hand  ) ) {
          suitCards = sharedState.filterBySuit( hand , "J" ) ;
          ret = suitCards.get(0 ).text;
        } else {
          ret = cardPicker.pickFallback( hand ,  false  ).text;
        }
      }
    }

    // Holds the first hand card unless a branch set it. Some branches return directly instead.
    return ret;
  }

  /**
   * Returns null when the lock cannot be taken, so callers must check before calling release.
   * lock() blocks until no other process holds the file. "rw" mode creates the file when absent.
   */
  public static CardRanker acquire(Context context, String name) {
    FileChannel fileChannel = null;
    FileLock fileLock = null;
    CardRanker crossProcessLock = null;
    try {
      File lockFile = new File(context.getFilesDir(), name);
      fileChannel = new RandomAccessFile(lockFile, "rw").getChannel();
      fileLock = fileChannel.lock();
      // Only reached after lock() succeeds, so a non-null result always owns a held lock.
      crossProcessLock = new CardRanker(fileChannel, fileLock);
    } catch (IOException | Error | OverlappingFileLockException e) {
      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
      if (fileLock != null) {
        try {
          fileLock.release();
        } catch (IOException ignored) {
        }
      }
      if (fileChannel != null) {
        try {
          fileChannel.close();
        } catch (IOException ignored) {
        }
      }
    }
    return crossProcessLock;
  }

  @Override
  public void bindArguments(SqlProgram bindable) {
    // A null array binds nothing. Any other non-array value in other makes this cast throw.
    Object[] args = (Object[]) other ;
    if (args != null) {
      // SQLite parameters are 1-based, hence i runs from 1 and reads args[i - 1]. For example,
      // {"a", 5, null} binds string "a" at 1, long 5 at 2 and null at 3.
      for (int i = 1, size = args.length; i <= size; i++) {
        Object arg = args[i - 1];
        // Float is widened to double, Integer, Short and Byte to long, and Boolean to 1 or 0.
        // bindable must be a SqlStatementWrapper.
        if (arg == null) {
          ((SqlStatementWrapper) bindable).delegate.bindNull(i);
        } else if (arg instanceof byte[]) {
          ((SqlStatementWrapper) bindable).delegate.bindBlob(i, (byte[]) arg);
        } else if (arg instanceof Float) {
          ((SqlStatementWrapper) bindable).delegate.bindDouble(i, (Float) arg);
        } else if (arg instanceof Double) {
          ((SqlStatementWrapper) bindable).delegate.bindDouble(i, (Double) arg);
        } else if (arg instanceof Long) {
          ((SqlStatementWrapper) bindable).delegate.bindLong(i, (Long) arg);
        } else if (arg instanceof Integer) {
          ((SqlStatementWrapper) bindable).delegate.bindLong(i, (Integer) arg);
        } else if (arg instanceof Short) {
          ((SqlStatementWrapper) bindable).delegate.bindLong(i, (Short) arg);
        } else if (arg instanceof Byte) {
          ((SqlStatementWrapper) bindable).delegate.bindLong(i, (Byte) arg);
        } else if (arg instanceof String) {
          ((SqlStatementWrapper) bindable).delegate.bindString(i, (String) arg);
        } else if (arg instanceof Boolean) {
          ((SqlStatementWrapper) bindable).delegate.bindLong(i, (Boolean) arg ? 1 : 0);
        } else {
          // Thrown on the first unsupported value, so parameters before it stay bound.
          throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
        }
      }
    }
  }

  /**
   * For instances from acquire only: the lock is freed before its channel is closed, and an
   * IOException is logged rather than thrown.
   */
  public void release() {
    try {
      ((FileLock) other).release();
      ((FileChannel) holder).close();
    } catch (IOException e) {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
    }
  }

  @Override
  public String getValue() {
    // Meaningful for the String constructor. Other instances throw on the cast unless holder is
    // null.
    return (String) holder ;
  }

  public CardRanker( String value ) {
    holder = value ;
    other = null ;
  }

  /**
   * Stores a layout with its view state and adds no behaviour of its own.
   */
  public CardRanker( RelativeLayout layout , ViewState state ) {
    this.holder = layout ;
    this.other = state ;
  }

  public CardRanker() {
    holder = GameState.getInstance();
    // CardPicker.instance is created here only if absent, so every ranker shares it.
    if ( CardPicker.instance == null ) {
      CardPicker.instance = new CardPicker( 2 );
    }
    other = CardPicker.instance;
  }

}
