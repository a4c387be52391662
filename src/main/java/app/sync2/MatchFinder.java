/*
 * Picks, from a list of candidate events, the one that best matches a given event by scoring each
 * candidate from 0 to 100 and keeping the highest. Scoring compares messages first, then keys,
 * then counts, and as a fallback amount, source and how close the timestamps are. A score of 100
 * ends the search at once. Otherwise the first candidate with the highest positive score wins, and
 * null is returned when none scores above zero. Two static counters are stepped modulo 128
 * throughout, and their parity steers a few branches, so calls share that state.
 */
package app.sync2;

import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import app.emv.context.EventData;
import app.device.ErrorReporter;

import java.util.Iterator;
import java.util.List;

public final class MatchFinder {
    /**
     * Shared step counters: each update adds a constant to one counter and stores the result
     * modulo 128 in the other, and the values carry over between calls.
     */
    public static int stateB = 1;
    public static int stateA;

    static {
        warmUp();
        AndroidCharacter.getMirror('0');
        ViewConfiguration.getWindowTouchSlop();
        android.os.Process.myTid();
        // Seeds stateA before any call; with stateB at its initial 1 this is (1 + 77) % 128 = 78.
        int n = stateB + 77;
        stateA = n % 128;
        int n2 = n % 2;
    }

    // Scores each candidate against eventData and returns the best one; a full match (score 100) is returned at once.
    public static EventData findBestMatch(EventData eventData, List<EventData> candidates) {
        Iterator<EventData> iterator = candidates.iterator();
        // bestMatch stays null and bestScore stays 0 until a candidate scores above zero, so an
        // empty list yields null.
        EventData bestMatch = null;
        int bestScore = 0;
        while (true) {
            if (iterator.hasNext()) {
                EventData candidate = iterator.next();
                int n = stateA + 115;
                stateB = n % 128;
                if (n % 2 == 0) {
                    eventData.getMessage();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                String message = eventData.getMessage();
                int unscored = 1;
                int score;
                scoring:
                {
                    // A candidate whose message differs from eventData's, or where either message
                    // is null, scores 0 and is skipped.
                    if (message != null && (candidate.getMessage() != null ? 1 : 0) == 1 && eventData.getMessage().equals(candidate.getMessage())) {
                        if (candidate.getKey() != null) {
                            int n2 = stateA + 27;
                            stateB = n2 % 128;
                            int n3 = n2 % 2;
                            // When both keys are present and equal, the result is a full match; if
                            // they differ or one is null, the count test below is tried instead.
                            if (eventData.getKey() != null) {
                                int n4 = stateA + 55;
                                stateB = n4 % 128;
                                if ((n4 % 2 == 0 ? 36 : 85) == 36) {
                                    candidate.getKey().equals(eventData.getKey());
                                    try {
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                if (candidate.getKey().equals(eventData.getKey())) {
                                    int n5 = stateB + 3;
                                    stateA = n5 % 128;
                                    int n6 = n5 % 2;
                                    score = 100;
                                    break scoring;
                                }
                            }
                        }
                        // The else branch needs both counts nonzero and equal, which also scores
                        // 100; a zero count on either side never matches here.
                        if (candidate.getCount() == 0 || eventData.getCount() == 0 || candidate.getCount() != eventData.getCount()) {
                            // The fallback needs amount and source set on both events; a missing
                            // value on either side scores 0.
                            if ((eventData.getAmount() != null ? 0 : 1) != 1 && (eventData.getSource() != null ? 18 : 82) == 18) {
                                int n7 = stateA + 47;
                                stateB = n7 % 128;
                                if (n7 % 2 == 0) {
                                    eventData.getTimestamp();
                                    candidate.getAmount();
                                    try {
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                eventData.getTimestamp();
                                if (candidate.getAmount() != null && candidate.getSource() != null) {
                                    candidate.getTimestamp();
                                    // compareTo ignores scale, so amounts 5.0 and 5.00 count as
                                    // equal here.
                                    if (eventData.getAmount().compareTo(candidate.getAmount()) == 0) {
                                        int n8 = stateB + 93;
                                        stateA = n8 % 128;
                                        if (n8 % 2 != 0) {
                                            eventData.getSource();
                                            candidate.getSource();
                                            try {
                                                throw null;
                                            } catch (Throwable e) {
                                                throw e;
                                            }
                                        }
                                        // Sources must be the same object, since they are compared
                                        // by reference rather than with equals.
                                        if (eventData.getSource() == candidate.getSource()) {
                                            // Seconds between both timestamps; closer within two days scores higher.
                                            long secondsApart = Math.abs((eventData.getTimestamp().getTime() - candidate.getTimestamp().getTime()) / 1000L);
                                            // Linear falloff over 172800 seconds (two days),
                                            // truncated to int: 86400 seconds apart gives 86400 /
                                            // 172800 * 100 = 50, while equal timestamps give 100
                                            // and end the search.
                                            if ((secondsApart > 172800L ? 0 : 1) != 0) {
                                                double remaining = 172800L - secondsApart;
                                                score = (int) (remaining / 172800.0 * 100.0);
                                            } else {
                                                // Beyond two days the score is 1 or 0 depending on
                                                // counter parity, so a distant match can still be
                                                // kept when nothing better appears.
                                                int n9 = stateB + 95;
                                                stateA = n9 % 128;
                                                if (n9 % 2 != 0) {
                                                    score = 1;
                                                } else {
                                                    score = 0;
                                                }
                                            }
                                        } else {
                                            score = 0;
                                        }
                                    } else {
                                        score = 0;
                                    }
                                } else {
                                    score = 0;
                                }
                            } else {
                                score = 0;
                            }
                        } else {
                            score = 100;
                        }
                    } else {
                        score = 0;
                    }
                }
                // Scores below 100 go through this block: zero scores are skipped, and only a
                // strictly higher score replaces the current best, so on ties the earlier
                // candidate stays.
                if ((score == 100 ? 42 : 7) == 7) {
                    if (score != 0) {
                        unscored = 0;
                    }
                    if (unscored != 0) {
                        continue;
                    }
                    int current = stateA;
                    int n2 = current + 23;
                    stateB = n2 % 128;
                    int n3 = n2 % 2;
                    if ((score > bestScore ? 77 : 22) != 22) {
                        current += 7;
                        int n4 = stateB = current % 128;
                        int n5 = current % 2;
                        int n6 = n4 + 113;
                        stateA = n6 % 128;
                        int n7 = n6 % 2;
                        bestMatch = candidate;
                        bestScore = score;
                    }
                    continue;
                }
                // On a score of 100 the candidate is taken and control leaves the if block,
                // reaching the return below without looking at the remaining candidates.
                int n2 = stateB + 101;
                stateA = n2 % 128;
                int n3 = n2 % 2;
                bestMatch = candidate;
            }
            // ErrorReporter.flush runs on both exits, whether or not a match was found.
            if ((bestMatch != null ? 26 : 6) != 26) {
                ErrorReporter.flush();
                return null;
            }
            ErrorReporter.flush();
            return bestMatch;
        }
    }

    /**
     * Empty hook, run once from the static initializer.
     */
    public static void warmUp() {
    }
}
