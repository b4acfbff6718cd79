package com.raltero.batak;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.utils.GameConfig;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds the trick state that pickThrowCard reads to choose a card: trump suit, led suit, table
 * cards and played cards.
 */
public class Playing extends Activity implements View.OnClickListener {
    String trumpSuit;
    LinearLayout deckLayout;
    ImageView deckCardView;
    ImageView backCard;
    int extraBidSize;
    boolean isExtra = false;
    /**
     * Entries are looked up as suit-rank-1 to tell whether the higher cards of the led suit have
     * already been played.
     */
    private ArrayList<String> playedCards = new ArrayList<>();
    ArrayList<String> tableCards = new ArrayList<String>();
    boolean[] roundFlags = new boolean[4];
    boolean[] bidDone2 = new boolean[4];
    boolean[] diamondsFlags = new boolean[4];
    boolean[] clubsFlags = new boolean[4];
    /**
     * Starts false. The non-SIMPLE branch of pickThrowCard sets it when it plays a trump, and
     * reads it to keep trump back from leads and picks.
     */
    boolean canThrowTrump = false;
    String currentSuit;
    GameConfig gameSettings;

    /**
     * Returns the first card whose suit part contains currentSuit2 and whose value part contains
     * num, or null if none match. Both parts are matched with contains, not equals.
     */
    private static String findCard(String currentSuit2, String num, ArrayList<String> userCards) {
        String card = null;
        for (int i = 0; i < userCards.size(); i++) {
            if (userCards.get(i).split("-")[0].contains(currentSuit2) && userCards.get(i).split("-")[1].contains(num)) {
                card = userCards.get(i);
                break;
            }
        }
        return card;
    }

    /**
     * Returns the held 13 of cardType when hasCardOfSuit reports its 14. Otherwise it returns the
     * held 12 when hasCardOfSuit reports both the 14 and the 13. In every other case it returns
     * null.
     */
    private String findTopCard(String cardType, ArrayList<String> userCards) {
        String num;
        if (hasCardOfSuit(cardType, "14")) {
            if (containsCard(cardType, "13", userCards)) {
                num = "13";
            } else {
                if (!hasCardOfSuit(cardType, "13") || !containsCard(cardType, "12", userCards)) {
                    return null;
                }
                num = "12";
            }
            return findCard(cardType, num, userCards);
        }
        return null;
    }

    // Suit whose cards add up to the highest total value
    static String strongestSuit(ArrayList cards) {
        String suit = "K";
        int kSum = 0;
        int lSum = 0;
        int fSum = 0;
        int sSum = 0;
        for (int i = 0; i < cards.size(); i++) {
            int value = Integer.parseInt(((String) cards.get(i)).split("-")[1]);
            if (((String) cards.get(i)).contains("K")) {
                kSum += value;
            } else if (((String) cards.get(i)).contains("L")) {
                lSum += value;
            } else if (((String) cards.get(i)).contains("F")) {
                fSum += value;
            } else if (((String) cards.get(i)).contains("S")) {
                sSum += value;
            }
        }
        // Ties go to the first suit in the order K, L, F, S, and an empty list returns "K". Each
        // card is counted once, under the first of those letters its whole string contains.
        int max = highestOf(kSum, lSum, fSum, sSum);
        if (max == kSum) {
            suit = "K";
        } else if (max == lSum) {
            suit = "L";
        } else if (max == fSum) {
            suit = "F";
        } else if (max == sSum) {
            suit = "S";
        }
        return suit;
    }

    /**
     * Looks for the lowest rank of currentSuit. high starts at 14 and the test is strict, so a 14
     * is never picked by the comparison. When no card of the suit is below 14, the card at index 0
     * is returned, whatever its suit. An empty list throws IndexOutOfBoundsException.
     */
    private static String findLowestOfSuit(
            ArrayList<String> userCardsArray, String currentSuit) {
        int high_index = 0;
        int high = 14;
        for (int i = 0; i < userCardsArray.size(); i++) {
            if (userCardsArray.get(i).contains(currentSuit)) {
                if (Integer.parseInt(userCardsArray.get(i).split("-")[1]) < high) {
                    high = Integer.parseInt(userCardsArray.get(i).split("-")[1]);
                    high_index = i;
                }
            }
        }
        return userCardsArray.get(high_index);
    }

    /**
     * Picks the card this hand plays from sampleCardSetTemp. Card strings split on "-": part 0
     * holds the suit and part 1 the rank, up to 14. The SIMPLE branch and the other branch share
     * the same logic. They differ only in the canThrowTrump gating on leads and in the final pick.
     */
    private String pickThrowCard(int myticket, ArrayList<String> sampleCardSetTemp) {
        if (gameSettings.gameMode.equalsIgnoreCase("SIMPLE")) {
            buildCardLists();
            ArrayList<String> throwableCard = new ArrayList<String>();
            String t = null;
            int highcards = 0;
            int higertrumphighcards = 0;
            String myselectedcard = null;
            ArrayList<String> myCardsArray = sortCards(sampleCardSetTemp);
            new StringBuilder(">>>>>>>>>>  user all sorted...cards = ").append(myCardsArray);
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray mykapat===").append(Arrays.toString(roundFlags));
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray leftKapat===").append(Arrays.toString(bidDone2));
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray topKapat===").append(Arrays.toString(diamondsFlags));
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray rightKapat===").append(Arrays.toString(clubsFlags));
            // When currentSuit is "N", a lead is chosen. The order is the trump ace, then the aces
            // of S, L and F, then findTopCard for K, S, L and F. An S, L or F candidate is dropped
            // when hasHeldCard reports that suit but not K for myticket.
            if (currentSuit.equals("N")) {
                boolean iHaveSpades = hasHeldCard(myticket, "S");
                boolean iHaveHearts = hasHeldCard(myticket, "F");
                boolean iHaveDiamond = hasHeldCard(myticket, "L");
                boolean iHavaNaram = hasHeldCard(myticket, "K");
                String trumpAkaa = findAceOfSuit(trumpSuit, myCardsArray);

                if (trumpAkaa != null) {
                    throwableCard.add(trumpAkaa);
                } else {
                    trumpAkaa = findAceOfSuit("S", myCardsArray);
                    if (iHaveSpades && !iHavaNaram) {
                        trumpAkaa = null;
                    }
                    if (trumpAkaa != null) {
                        throwableCard.add(trumpAkaa);
                    } else {
                        trumpAkaa = findAceOfSuit("L", myCardsArray);
                        if (iHaveDiamond && !iHavaNaram) {
                            trumpAkaa = null;
                        }
                        if (trumpAkaa != null) {
                            throwableCard.add(trumpAkaa);
                        } else {
                            trumpAkaa = findAceOfSuit("F", myCardsArray);
                            if (iHaveHearts && !iHavaNaram) {
                                trumpAkaa = null;
                            }
                            if (trumpAkaa != null) {
                                throwableCard.add(trumpAkaa);
                            } else {
                                trumpAkaa = findTopCard("K", myCardsArray);
                                if (trumpAkaa != null) {
                                    throwableCard.add(trumpAkaa);
                                } else {
                                    trumpAkaa = findTopCard("S", myCardsArray);
                                    if (iHaveSpades && !iHavaNaram) {
                                        trumpAkaa = null;
                                    }
                                    if (trumpAkaa != null) {
                                        throwableCard.add(trumpAkaa);
                                    } else {
                                        trumpAkaa = findTopCard("L", myCardsArray);
                                        if (iHaveDiamond && !iHavaNaram) {
                                            trumpAkaa = null;
                                        }
                                        if (trumpAkaa != null) {
                                            throwableCard.add(trumpAkaa);
                                        } else {
                                            trumpAkaa = findTopCard("F", myCardsArray);
                                            if (iHaveHearts && !iHavaNaram) {
                                                trumpAkaa = null;
                                            }
                                            if (trumpAkaa != null) {
                                                throwableCard.add(trumpAkaa);
                                            } else {
                                                // When no lead candidate is found, the sorted hand
                                                // becomes the candidate list, so its first card is
                                                // led. This aliases myCardsArray, so a later clear()
                                                // empties it too.
                                                throwableCard = myCardsArray;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                //if there are any cards on the table to beat
                if (tableCards.size() > 0) {
                    // highcards and higertrumphighcards start at 0 and only rise, so a table with
                    // no led-suit or trump card leaves them at 0. The checks below read that 0 as
                    // nothing to beat.
                    t = tableCards.get(0);
                    try {
                        // highcards ends as the highest led-suit rank on the table, and
                        // higertrumphighcards as the highest trump rank. Both stay 0 for an empty
                        // table. Suit tests use contains on the whole card string. When the led
                        // suit is trump, every such card counts toward highcards. A card that
                        // fails to parse ends the scan, and the values found so far are kept.
                        for (int i = 0; i < tableCards.size(); i++) {
                            if (tableCards.get(i).contains(currentSuit) || tableCards.get(i).contains(trumpSuit)) {
                                int tempHighCard = Integer.valueOf(tableCards.get(i).split("-")[1]);
                                if (tableCards.get(i).contains(currentSuit)) {
                                    if (tempHighCard > highcards) {
                                        highcards = tempHighCard;
                                    }
                                } else {
                                    if (tempHighCard > higertrumphighcards) {
                                        higertrumphighcards = tempHighCard;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int userHighCard = highestCardBelow(myCardsArray, highcards);
                int userHighSupremeCard = findHigherValue(myCardsArray, higertrumphighcards);
                boolean haveSupremeCard = containsTrump(myCardsArray);
                boolean hasSameColor = containsCurrentSuit(myCardsArray);

                new StringBuilder(">>>>>>>....userHighCard = ").append(userHighCard).append(" :::userHighSupremeCard ").append(userHighSupremeCard).append(" ::haveSupremeCard ").append(haveSupremeCard).append("::hasSameColor  ").append(hasSameColor).append("  ");

                for (int i = 0; i < myCardsArray.size(); i++) {
                    if (hasSameColor) {
                        try {
                            String entryCard = myCardsArray.get(findEntryIndex(myCardsArray, currentSuit, highcards));
                            // With three cards down, the card at findEntryIndex is queued if it is
                            // of the led suit and beats the table's best led-suit rank. There must
                            // also be no trump on the table, or the led suit must be trump. This
                            // runs on every pass of the outer loop, so the same card can be queued
                            // more than once.
                            if (entryCard.contains(currentSuit) && tableCards.size() == 3 && Integer.parseInt(entryCard.split("-")[1]) > highcards && (higertrumphighcards <= 0 || currentSuit.equals(trumpSuit))) {
                                new StringBuilder(">>>>>>_Throw higher than this...").append(myCardsArray.get(findEntryIndex(myCardsArray, currentSuit, highcards)));
                                throwableCard.add(myCardsArray.get(findEntryIndex(myCardsArray, currentSuit, highcards)));
                            } else {
                                myselectedcard = findAceOfSuit(currentSuit, myCardsArray);
                                // A held ace of the led suit, as returned by findAceOfSuit, is
                                // queued when the table holds no trump or the led suit is itself
                                // trump.
                                if (myselectedcard != null && (!containsTrump(tableCards) || currentSuit.equals(trumpSuit))) {
                                    throwableCard.add(myselectedcard);
                                } else if (myCardsArray.get(i).contains(currentSuit)) {
                                    new StringBuilder(">>>>>>>....All uttar cards = ").append(playedCards);
                                    int count = userHighCard;
                                    boolean isHighestCard = true;
                                    // userHighCard counts as the top card left only if every
                                    // higher rank of the led suit appears in playedCards as
                                    // suit-rank-1. Example for led suit "L": a 12 needs "L-13-1"
                                    // and "L-14-1". At 14 the loop does not run and the card
                                    // counts as top.
                                    for (int j = count + 1; j <= 14; j++) {
                                        new StringBuilder(">>>>> higher cards::::").append(currentSuit).append("-").append(j).append("-").append(1);
                                        if (!playedCards.contains(currentSuit + "-" + j + "-" + 1)) {
                                            isHighestCard = false;
                                            break;
                                        }
                                    }
                                    // The top card is played only if it beats the highest led-suit
                                    // card on the table. There must also be no trump on the table,
                                    // unless the led suit is trump. clear() and break make it the
                                    // sole candidate and stop the scan.
                                    if ((higertrumphighcards <= 0 || currentSuit.equals(trumpSuit)) && isHighestCard && userHighCard > highcards) {
                                        new StringBuilder(">>>>>>>....current color UserCardsArray.get(i) = ").append(findCard(currentSuit, String.valueOf(userHighCard), myCardsArray));
                                        throwableCard.clear();
                                        throwableCard.add(findCard(currentSuit, String.valueOf(userHighCard), myCardsArray));
                                        break;
                                    }

                                    // The current card is played alone when its rank reaches
                                    // findRequiredBid's value and that value beats the table. The
                                    // same trump condition applies.
                                    userHighCard = findRequiredBid(myCardsArray, highcards);
                                    new StringBuilder(">>>>>>>....highcards0000 = ").append(highcards).append("::::").append(userHighCard);
                                    new StringBuilder(">>>>>>>....highcards1111 = ").append(myCardsArray.get(i).split("-")[1]).append(":::").append(higertrumphighcards);
                                    if (Integer.parseInt(myCardsArray.get(i).split("-")[1]) >= userHighCard && (higertrumphighcards <= 0 || currentSuit.equals(trumpSuit)) && userHighCard > highcards) {
                                        new StringBuilder(">>>>>>>....current color UserCardsArray.get(i) = ").append(myCardsArray.get(i));
                                        throwableCard.clear();
                                        throwableCard.add(myCardsArray.get(i));
                                        break;
                                    }
                                    new StringBuilder(">>>>>>>....Lowest card to throw = ").append(findLowestOfSuit(myCardsArray, currentSuit));
                                    // Otherwise the lowest card of the led suit is queued. This
                                    // add can repeat on later passes, but only the first entry is
                                    // played.
                                    throwableCard.add(findLowestOfSuit(myCardsArray, currentSuit));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With neither the led suit nor trump in hand, lowestCard's pick is queued
                        // on every pass. continue skips the trump checks.
                        if (!haveSupremeCard) {
                            throwableCard.add(lowestCard(myCardsArray));
                            continue;
                        }
                        try {
                            // With trump in hand, a trump is queued when userHighSupremeCard is 0
                            // or the trump's rank reaches it. A non-trump card is queued only when
                            // userHighSupremeCard is 0. Cards are visited in sortCards order, so
                            // the first one that qualifies is played.
                            if (myCardsArray.get(i).contains(trumpSuit)) {
                                if (userHighSupremeCard == 0 || Integer.parseInt(myCardsArray.get(i).split("-")[1]) >= userHighSupremeCard) {
                                    throwableCard.add(myCardsArray.get(i));
                                }
                            } else if (userHighSupremeCard == 0) {
                                throwableCard.add(myCardsArray.get(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            new StringBuilder(">>>>> throwableCard = ").append(throwableCard);
            // This applies unless three cards are already on the table. If the candidates hold the
            // 14 of the led suit, it replaces them all. Otherwise the 13 is played alone when
            // hasCardOfSuit reports the 14 of that suit and the table does not hold that 14.
            if (tableCards.size() != 3) {
                try {
                    if (containsCard(currentSuit, "14", throwableCard)) {
                        String tempCard = findCard(currentSuit, "14", throwableCard);
                        throwableCard.clear();
                        throwableCard.add(tempCard);
                        new StringBuilder(">>>>>  throwableCard ,,,,,,,,,smart....  = ").append(throwableCard);
                    } else {
                        boolean containsKing = hasCardOfSuit(currentSuit, "14");
                        boolean containsKingTbl = containsCard(currentSuit, "14", tableCards);

                        if (containsKing && !containsKingTbl) {
                            if (containsCard(currentSuit, "13", throwableCard)) {
                                String tempCard = findCard(currentSuit, "13", throwableCard);
                                throwableCard.clear();
                                throwableCard.add(tempCard);
                                new StringBuilder(">>>>> throwableCard ,,,,,,,,,smart.... = ").append(throwableCard);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The first candidate collected is the one played. So the order of the adds above
            // decides the card, unless a branch clears the list first. An empty list makes get(0)
            // throw IndexOutOfBoundsException.
            t = throwableCard.get(0);

            return t;
        } else {
            buildCardLists();
            ArrayList<String> throwableCard = new ArrayList<String>();
            String t = null;
            int highcards = 0;
            int higertrumphighcards = 0;
            String myselectedcard = null;
            ArrayList<String> myCardsArray = sortCards(sampleCardSetTemp);
            new StringBuilder(">>>>>>>>>>  user all sorted...cards = ").append(myCardsArray);
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray mykapat===").append(Arrays.toString(roundFlags));
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray leftKapat===").append(Arrays.toString(bidDone2));
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray topKapat===").append(Arrays.toString(diamondsFlags));
            new StringBuilder(">>>>>>>!~~~~~~~~~~boolean kapat aarray rightKapat===").append(Arrays.toString(clubsFlags));
            if (currentSuit.equals("N")) {
                boolean iHaveSpades = hasHeldCard(myticket, "S");
                boolean iHaveHearts = hasHeldCard(myticket, "F");
                boolean iHaveDiamond = hasHeldCard(myticket, "L");
                boolean iHavaNaram = hasHeldCard(myticket, "K");
                String trumpAkaa = findAceOfSuit(trumpSuit, myCardsArray);

                // Here each lead candidate of the trump suit also needs canThrowTrump, so trump is
                // not led while canThrowTrump is false.
                if (trumpAkaa != null && canThrowTrump) {
                    throwableCard.add(trumpAkaa);
                } else {
                    new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",hukumNoAkko : ").append(trumpAkaa);
                    trumpAkaa = findAceOfSuit("S", myCardsArray);
                    if (iHaveSpades && !iHavaNaram) {
                        trumpAkaa = null;
                    }
                    if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("S"))) {
                        throwableCard.add(trumpAkaa);
                    } else {
                        new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",charkatNoAkko : ").append(trumpAkaa);
                        trumpAkaa = findAceOfSuit("L", myCardsArray);
                        if (iHaveDiamond && !iHavaNaram) {
                            trumpAkaa = null;
                        }
                        if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("L"))) {
                            throwableCard.add(trumpAkaa);
                        } else {
                            new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",lalNoAkko : ").append(trumpAkaa);
                            trumpAkaa = findAceOfSuit("F", myCardsArray);
                            if (iHaveHearts && !iHavaNaram) {
                                trumpAkaa = null;
                            }
                            if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("F"))) {
                                throwableCard.add(trumpAkaa);
                            } else {
                                new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",fulliNoAkko : ").append(trumpAkaa);
                                trumpAkaa = findTopCard("K", myCardsArray);
                                if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("K"))) {
                                    throwableCard.add(trumpAkaa);
                                } else {
                                    new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",bhareCard : ").append(trumpAkaa);
                                    trumpAkaa = findTopCard("S", myCardsArray);
                                    if (iHaveSpades && !iHavaNaram) {
                                        trumpAkaa = null;
                                    }
                                    if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("S"))) {
                                        throwableCard.add(trumpAkaa);
                                    } else {
                                        new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",bhareCard1 : ").append(trumpAkaa);
                                        trumpAkaa = findTopCard("L", myCardsArray);
                                        if (iHaveDiamond && !iHavaNaram) {
                                            trumpAkaa = null;
                                        }
                                        if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("L"))) {
                                            throwableCard.add(trumpAkaa);
                                        } else {
                                            new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",bhareCard2 : ").append(trumpAkaa);
                                            trumpAkaa = findTopCard("F", myCardsArray);
                                            if (iHaveHearts && !iHavaNaram) {
                                                trumpAkaa = null;
                                            }
                                            if (trumpAkaa != null && (canThrowTrump || !trumpSuit.equalsIgnoreCase("F"))) {
                                                throwableCard.add(trumpAkaa);
                                            } else {
                                                new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",bhareCard3 : ").append(trumpAkaa);
                                                throwableCard = myCardsArray;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                //if there are any cards on the table to beat
                if (tableCards.size() > 0) {
                    t = tableCards.get(0);
                    try {
                        for (int i = 0; i < tableCards.size(); i++) {
                            if (tableCards.get(i).contains(currentSuit) || tableCards.get(i).contains(trumpSuit)) {
                                int tempHighCard = Integer.valueOf(tableCards.get(i).split("-")[1]);
                                if (tableCards.get(i).contains(currentSuit)) {
                                    if (tempHighCard > highcards) {
                                        highcards = tempHighCard;
                                    }
                                } else {
                                    if (tempHighCard > higertrumphighcards) {
                                        higertrumphighcards = tempHighCard;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int userHighCard = highestCardBelow(myCardsArray, highcards);
                int userHighSupremeCard = findHigherValue(myCardsArray, higertrumphighcards);
                boolean haveSupremeCard = containsTrump(myCardsArray);
                boolean hasSameColor = containsCurrentSuit(myCardsArray);

                new StringBuilder(">>>>>>>....userHighCard = ").append(userHighCard).append(" :::userHighSupremeCard ").append(userHighSupremeCard).append(" ::haveSupremeCard ").append(haveSupremeCard).append("::hasSameColor  ").append(hasSameColor).append("  ");

                for (int i = 0; i < myCardsArray.size(); i++) {
                    if (hasSameColor) {
                        try {
                            String entryCard = myCardsArray.get(findEntryIndex(myCardsArray, currentSuit, highcards));
                            if (entryCard.contains(currentSuit) && tableCards.size() == 3 && Integer.parseInt(entryCard.split("-")[1]) > highcards && (higertrumphighcards <= 0 || currentSuit.equals(trumpSuit))) {
                                new StringBuilder(">>>>>>_Throw higher than this...").append(myCardsArray.get(findEntryIndex(myCardsArray, currentSuit, highcards)));
                                throwableCard.add(myCardsArray.get(findEntryIndex(myCardsArray, currentSuit, highcards)));
                            } else {
                                myselectedcard = findAceOfSuit(currentSuit, myCardsArray);
                                if (myselectedcard != null && (!containsTrump(tableCards) || currentSuit.equals(trumpSuit))) {
                                    throwableCard.add(myselectedcard);
                                } else if (myCardsArray.get(i).contains(currentSuit)) {
                                    new StringBuilder(">>>>>>>....All uttar cards = ").append(playedCards);
                                    int count = userHighCard;
                                    boolean isHighestCard = true;
                                    for (int j = count + 1; j <= 14; j++) {
                                        new StringBuilder(">>>>> higher cards::::").append(currentSuit).append("-").append(j).append("-").append(1);
                                        if (!playedCards.contains(currentSuit + "-" + j + "-" + 1)) {
                                            isHighestCard = false;
                                            break;
                                        }
                                    }
                                    if ((higertrumphighcards <= 0 || currentSuit.equals(trumpSuit)) && isHighestCard && userHighCard > highcards) {
                                        new StringBuilder(">>>>>>>....current color UserCardsArray.get(i) = ").append(findCard(currentSuit, String.valueOf(userHighCard), myCardsArray));
                                        throwableCard.clear();
                                        throwableCard.add(findCard(currentSuit, String.valueOf(userHighCard), myCardsArray));
                                        break;
                                    }

                                    userHighCard = findRequiredBid(myCardsArray, highcards);
                                    new StringBuilder(">>>>>>>....highcards0000 = ").append(highcards).append("::::").append(userHighCard);
                                    new StringBuilder(">>>>>>>....highcards1111 = ").append(myCardsArray.get(i).split("-")[1]).append(":::").append(higertrumphighcards);
                                    if (Integer.parseInt(myCardsArray.get(i).split("-")[1]) >= userHighCard && (higertrumphighcards <= 0 || currentSuit.equals(trumpSuit)) && userHighCard > highcards) {
                                        new StringBuilder(">>>>>>>....current color UserCardsArray.get(i) = ").append(myCardsArray.get(i));
                                        throwableCard.clear();
                                        throwableCard.add(myCardsArray.get(i));
                                        break;
                                    }
                                    new StringBuilder(">>>>>>>....Lowest card to throw = ").append(findLowestOfSuit(myCardsArray, currentSuit));
                                    throwableCard.add(findLowestOfSuit(myCardsArray, currentSuit));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!haveSupremeCard) {
                            throwableCard.add(lowestCard(myCardsArray));
                            continue;
                        }
                        try {
                            if (myCardsArray.get(i).contains(trumpSuit)) {
                                if (userHighSupremeCard == 0 || Integer.parseInt(myCardsArray.get(i).split("-")[1]) >= userHighSupremeCard) {
                                    throwableCard.add(myCardsArray.get(i));
                                }
                            } else if (userHighSupremeCard == 0) {
                                throwableCard.add(myCardsArray.get(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            new StringBuilder(">>>>> throwableCard = ").append(throwableCard);
            if (tableCards.size() != 3) {
                try {
                    if (containsCard(currentSuit, "14", throwableCard)) {
                        String tempCard = findCard(currentSuit, "14", throwableCard);
                        throwableCard.clear();
                        throwableCard.add(tempCard);
                        new StringBuilder(">>>>>  throwableCard ,,,,,,,,,smart....  = ").append(throwableCard);
                    } else {
                        boolean containsKing = hasCardOfSuit(currentSuit, "14");
                        boolean containsKingTbl = containsCard(currentSuit, "14", tableCards);

                        if (containsKing && !containsKingTbl) {
                            if (containsCard(currentSuit, "13", throwableCard)) {
                                String tempCard = findCard(currentSuit, "13", throwableCard);
                                throwableCard.clear();
                                throwableCard.add(tempCard);
                                new StringBuilder(">>>>> throwableCard ,,,,,,,,,smart.... = ").append(throwableCard);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            t = null;
            if (gameSettings.gameMode.equalsIgnoreCase("AUCTION")) {
                if (!canThrowTrump) {
                    // While canThrowTrump is false, the first non-trump candidate is played. Only
                    // when every candidate is trump does the loop reach the last index and play
                    // that one. Example with trumpSuit "S": ["S-9-1","L-5-1"] gives "L-5-1", and
                    // ["S-9-1","S-12-1"] gives "S-12-1".
                    for (int j = 0; j < throwableCard.size(); j++) {
                        if (!throwableCard.get(j).contains(trumpSuit)) {
                            t = throwableCard.get(j);
                            new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",SELECT CARD 1 : ").append(t);
                            break;
                        } else if (j >= throwableCard.size() - 1) {
                            t = throwableCard.get(j);
                            new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",SELECT CARD 2 : ").append(t);
                            break;
                        }
                    }
                } else {
                    t = throwableCard.get(0);
                    new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",SELECT CARD 3 : ").append(t);
                }
            } else if (gameSettings.gameMode.equalsIgnoreCase("SIMPLE")) {
                t = throwableCard.get(0);
            }

            // The picked card's suit part is tested against trumpSuit. Once this branch plays a
            // trump, canThrowTrump becomes true, and later leads and picks may use trump.
            String[] temp = t.split("-");
            if (temp[0].contains(trumpSuit)) {
                canThrowTrump = true;
                new StringBuilder("CanThrowTrump : ").append(canThrowTrump).append(",card : ").append(t);
            }
            return t;
        }
    }

}
