/**
 * Chooses an integer hit time for the current delivery. calculateHitTime gathers three inputs: the
 * striker's batsman type from playerFlags[strikerIndex][1], a tier from getBowlerRatingTier and a
 * delivery code from chooseDelivery. It then walks a three-level switch keyed first by the static
 * ballType. After the table, three adjustments run in a fixed order: a choiceC-dependent chance of
 * forcing a miss, a rescue of a zero result that depends on battingTeam, animState and
 * ballInfo[2], and finally a ballInAir override. The static fields are shared by every instance,
 * so ballType, ballInfo, battingTeam and animState must already hold the current ball's values
 * when the method is called.
 */
public class CricketGame extends BaseCanvas implements GameTables
{
    /**
     * Read only by the zero-hit rescue near the end of calculateHitTime. The values 9 and 3 are
     * the only ones that let a result of 0 be lifted to 2 or 3. Being static, one value is shared
     * by every CricketGame instance.
     */
    static int animState;

    /**
     * Only the value 0 lets the zero-hit rescue run; any other value keeps a 0 result as it is.
     * Static, so one value is shared by all instances.
     */
    public static int battingTeam = 0;

    /**
     * Outer key of the hit-time table. Values 0, 1 and 2 each have their own block, 3 to 5 share
     * one block, and 6, 7 and 8 each have their own. Any other value matches no case and leaves
     * the table result at 0, though the later steps still run.
     */
    public static int ballType = 0;

    /**
     * Only element 2 is read here. A value of 1 enables the extra miss chance in every table leaf
     * that has one. A value of 0 enables it only in the leaves that test for 0 or 1. A value of 2
     * is the one that lets a zero result be rescued. With length 3, index 2 is the last valid
     * slot.
     */
    public static byte[] ballInfo = new byte[3];

    // Per-player values; column 1 of the striker's row holds the batsman type.
    public int[][] playerFlags = new int[15][batsmanStatCount];

    public boolean batsmanReady = false;

    /** Row of playerFlags for the batsman on strike. */
    public byte strikerIndex = 0;

    /**
     * Checked last in calculateHitTime. When true the result is always 2, whatever the table, the
     * choiceC step or the rescue produced, although their random draws have already been made.
     */
    boolean ballInAir;

    /**
     * Picks the post-table miss rule: 0, 1 and 2 each have their own branch, and any other value
     * skips the step. Only the delivery codes 0, 3 and 6 are ever affected by it.
     */
    int choiceC;

    /**
     * Picks the hit time for the current ball from the bowler type, the striker's batsman type,
     * the chosen delivery and the confidence tier, then applies a chance of a miss that depends
     * on choiceC.
     */
    public int calculateHitTime()
    {
        logMessage(" calculateHitTime()  ");

        // Starting value and fallback. If ballType, batsmanType or ballChar matches no case, no
        // branch assigns to hitTime and the table result stays 0. The choiceC step, the rescue and
        // ballInAir can still change it.
        int hitTime = 0;

        // Column 1 of the striker's row. strikerIndex must lie in 0 to 14 and each row needs at
        // least two columns, or this read throws ArrayIndexOutOfBoundsException. Only 0, 1 and 2
        // have table entries; other values fall through the inner switches with hitTime still 0.
        int batsmanType = playerFlags[strikerIndex][1];
        // Every leaf compares this value with 0, then with 1, and sends anything else, including
        // negatives or values above 2, to the final else branch. That else branch is the only
        // place in the table that ever yields 4.
        int currentBatmanConfidence = getBowlerRatingTier();
        // The valid range of the delivery code depends on ballType: 0 to 2 for ballType 0 to 2, 6
        // to 8 for ballType 3 to 5, and 3 to 5 for ballType 6 to 8. A code outside the matching
        // range gets no table value. The same code is read again in the choiceC step, where 0, 3
        // and 6, the first code of each range, are singled out.
        int ballChar = chooseDelivery();

        logMessage(" batsmanType " + batsmanType + "  BOWLER_TYPE  " + ballType + "  currentBatmanConfidence  " + currentBatmanConfidence + " ballChar  " + ballChar);

        logDebug(" BALL_CHAR >>>>>>>>>>>>>>>>>>>>>>" + ballChar + "  BATSMANTYPE " + batsmanType + " currentBatmanConfidence " + currentBatmanConfidence + " BOWLER_TYPE " + ballType);

        // Each leaf below follows one pattern. It picks a base hit time by tier, sometimes with a
        // random draw between two values, and then, in most leaves, gives ballInfo[2] a chance to
        // turn it into 0. Each leaf and each batsmanType block ends with break; dropping one would
        // let control fall into the next case and overwrite hitTime.
        switch (ballType)
        {
            // ballType 0 is the only family where most miss checks also fire on ballInfo[2] equal
            // to 0, not just 1. So a 0 in that slot can still produce a miss for this bowler.
            case 0:
                switch (batsmanType)
                {
                    case 0:
                        switch (ballChar)
                        {
                            case 0:
                                // Tier 0 yields 2 on both outcomes of its draw, tier 1 yields 2 or
                                // 3, and any other tier yields 0 or 1. Example: tier 1 with
                                // randomRange(0,1) returning 1 gives 3 before the miss check.
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 3;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 1;
                                }
                                // Applies to every tier in this leaf. Tracing the example above: a
                                // hitTime of 3 with ballInfo[2] equal to 0 enters this block, and
                                // if randomRange(0,4) returns 0 the 3 becomes 0. With ballInfo[2]
                                // equal to 2 the block is skipped and the 3 stands.
                                if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
                                {
                                    if (randomRange(0,4) == 0) hitTime = 0;
                                }
                                break;

                            // Base values for this code: tier 0 gives a fixed 2, tier 1 draws
                            // between 2 and 1, and any other tier gives 1 on both outcomes of its
                            // draw.
                            case 1:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 1;
                                }
                                // Same trigger as the leaf above, but the miss draw spans 0 to 6
                                // instead of 0 to 4, so a zero result needs randomRange(0,6) to
                                // return 0.
                                if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
                                {
                                    if (randomRange(0,6) == 0) hitTime = 0;
                                }
                                break;

                            // No base draw here: tiers 0 and 1 both give 2 and other tiers give 1,
                            // so only the miss check below can make the table result 0.
                            case 2:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 2;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
                                {
                                    if (randomRange(0,6) == 0) hitTime = 0;
                                }
                                break;
                        }
                        // Without this break the batsmanType 0 block would fall into case 1, and
                        // its leaves would overwrite the value just chosen.
                        break;

                    // Here the code-0 miss check fires only on ballInfo[2] equal to 1, and code 2
                    // has no miss check at all, unlike the batsmanType 0 leaves above.
                    case 1:
                        switch (ballChar)
                        {
                            case 0:
                                // Tier 0 gives 2 on both outcomes of randomRange(0,3), tier 1
                                // draws between 1 and 2, and other tiers draw between 0 and 1.
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,3) == 0) hitTime = 2;
                                    else hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 2;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 1;
                                }
                                // Only ballInfo[2] equal to 1 triggers the miss here; a 0 in that
                                // slot leaves the base value alone.
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            case 1:
                                // Tier 0 gives 2 only when randomRange(0,4) returns 0 and 1
                                // otherwise; tiers 1 and above give a fixed 1.
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,4) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
                                {
                                    if (randomRange(0,6) == 0) hitTime = 0;
                                }
                                break;

                            // This leaf has no miss check, so its table result is never 0: tier 0
                            // gives 2 and all other tiers give 1. Code 2 is not one the choiceC
                            // step touches, and the rescue only handles 0, so the final result
                            // here is 2 or 1.
                            case 2:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;

                    // batsmanType 2 against ballType 0 holds this family's only 4, from the
                    // top-tier draw on code 0.
                    case 2:
                        switch (ballChar)
                        {
                            case 0:
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,3) == 0) hitTime = 2;
                                    else hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 0;
                                }
                                else
                                {
                                    // This draw chooses between 0 and 4, the two ends of the
                                    // table's range, so the top tier on this code gives either 0
                                    // or the highest value.
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 4;
                                }
                                // The miss chance uses randomRange(0,4) and only ballInfo[2] equal
                                // to 1. Example: a drawn 4 becomes 0 when ballInfo[2] is 1 and the
                                // draw returns 0.
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,4) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 gives a fixed 2, tier 1 draws 2 or 1, and other tiers draw 0
                            // or 1. The check below fires on ballInfo[2] of 0 or 1, using
                            // randomRange(0,5).
                            case 1:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 1;
                                }
                                if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Fixed values of 2, 2 and 1 by tier and no miss check, so this leaf
                            // never yields 0 from the table.
                            case 2:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 2;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;
                }
                break;

            // ballType 1 family. Only the batsmanType 0, code 1 leaf still lets ballInfo[2] equal
            // to 0 trigger a miss; every other check in this family requires 1.
            case 1:
                switch (batsmanType)
                {
                    case 0:
                        switch (ballChar)
                        {
                            case 0:
                                // Tier 1 gives 1 only when randomRange(0,3) returns 0 and 2
                                // otherwise. Tier 0 gives 2 on either outcome, and other tiers
                                // draw 0 or 1.
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,3) == 0) hitTime = 1;
                                    else hitTime = 2;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 1;
                                }
                                // A draw from randomRange(0,6) decides the miss, and only when
                                // ballInfo[2] is 1.
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,6) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 gives a fixed 2, tier 1 draws 2 or 1, and higher tiers give a
                            // fixed 1. The check below accepts ballInfo[2] of 0 or 1.
                            case 1:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers give 2, 2 and 1 with no miss check, so the table result of
                            // this leaf is never 0.
                            case 2:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 2;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;

                    case 1:
                        switch (ballChar)
                        {
                            case 0:
                                // Tier 0 here runs two miss checks on ballInfo[2] equal to 1: the
                                // nested one just below and the shared one after the if-chain.
                                // Each uses randomRange(0,5), so a tier-0 result of 2 can become 0
                                // on either draw.
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,3) == 0) hitTime = 2;
                                    else hitTime = 2;
                                    // Runs for tier 0 only; the check after the if-chain then runs
                                    // again for every tier, this one included.
                                    if (ballInfo[2] == 1)
                                    {
                                        if (randomRange(0,5) == 0) hitTime = 0;
                                    }
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    // Tier 1 draws between 1 and 3, the only source of 3 among
                                    // this batsmanType's leaves for ballType 1.
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 3;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 1;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            case 1:
                                // The top tier gives 0 straight from the table. The choiceC step
                                // ignores code 1, so with such a tier the result stays 0 unless
                                // the rescue or ballInAir changes it.
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,4) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 0;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            case 2:
                                // Tier 0 gives 2 and the other tiers give 1, with no miss check.
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;

                    case 2:
                        switch (ballChar)
                        {
                            // For code 0, tier 1 repeats the two-check pattern seen above: first
                            // randomRange(0,4) inside its branch, then randomRange(0,5) after the
                            // chain.
                            case 0:
                                if (currentBatmanConfidence == 0)
                                {
                                    // Tier 0 starts at a fixed 1 here instead of 2.
                                    hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 0;
                                    if (ballInfo[2] == 1)
                                    {
                                        if (randomRange(0,4) == 0) hitTime = 0;
                                    }
                                }
                                else
                                {
                                    // The top tier draws between 0 and 4.
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 4;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            case 1:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers map to 2, 1 and 0 with no draw. A top-tier 0 here is a table
                            // value, so it is eligible for the rescue when battingTeam, animState
                            // and ballInfo[2] allow.
                            case 2:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 0;
                                }
                                break;
                        }
                        break;
                }
                break;

            // ballType 2 family; every miss check in it tests ballInfo[2] equal to 1 only.
            case 2:
                switch (batsmanType)
                {
                    case 0:
                        switch (ballChar)
                        {
                            case 0:
                                // Tier 0 gives a fixed 2. Tier 1 gives 2 when randomRange(0,3)
                                // returns 0 and 1 otherwise. The top tier draws 0 or 4.
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,3) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 4;
                                }
                                // randomRange(0,8) is the widest miss draw in the table, shared
                                // only with the tier-0 check under batsmanType 1 below.
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,8) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers give 2, 2 and 1, then a randomRange(0,5) miss chance applies
                            // when ballInfo[2] is 1.
                            case 1:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 2;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            case 2:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 2;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;

                    case 1:
                        switch (ballChar)
                        {
                            // Only tier 0 gets a miss check in this leaf, nested inside its branch
                            // with randomRange(0,8). Tiers 1 and above have no ballInfo check at
                            // all.
                            case 0:
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,3) == 0) hitTime = 2;
                                    else hitTime = 1;
                                    if (ballInfo[2] == 1)
                                    {
                                        if (randomRange(0,8) == 0) hitTime = 0;
                                    }
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 3;
                                }
                                else
                                {
                                    // The top tier gives 0 when randomRange(0,3) returns 0 and 1
                                    // otherwise, so a zero can arise here without any ballInfo
                                    // check.
                                    if (randomRange(0,3) == 0) hitTime = 0;
                                    else hitTime = 1;
                                }
                                break;

                            // Tier 0 gives 2 only on a zero draw from randomRange(0,4), else 1.
                            // Tier 1 gives a fixed 1 and the top tier a fixed 0.
                            case 1:
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,4) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 0;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 gives 2 and the other tiers give 1, with no miss check.
                            case 2:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;

                    case 2:
                        switch (ballChar)
                        {
                            // When ballInfo[2] is 1, tier 0 starts at 1 and faces two miss checks:
                            // randomRange(0,7) in its branch, then randomRange(0,5) after the
                            // chain.
                            case 0:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 1;
                                    if (ballInfo[2] == 1)
                                    {
                                        if (randomRange(0,7) == 0) hitTime = 0;
                                    }
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 0;
                                }
                                else
                                {
                                    // The alternative to 4 here is 1, not 0, so this branch never
                                    // gives 0 by itself; only the miss check below can.
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 4;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            case 1:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers map to 2, 1 and 0 with no draw and no miss check.
                            case 2:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 0;
                                }
                                break;
                        }
                        break;
                }
                break;

            // ballTypes 3, 4 and 5 share one block through stacked case labels, and its leaves key
            // on codes 6, 7 and 8. Giving one of these three ballTypes different values needs its
            // own case.
            case 3:
            case 4:
            case 5:
                switch (batsmanType)
                {
                    case 0:
                        switch (ballChar)
                        {
                            // Tier 0 gives 2 on both outcomes, tier 1 draws 1 or 2, and the top
                            // tier draws 0 or 1. The check below is the only one in this block
                            // that also fires on ballInfo[2] equal to 0, using randomRange(0,7).
                            case 6:
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 2;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 1;
                                }
                                if ((ballInfo[2] == 1) || (ballInfo[2] == 0))
                                {
                                    if (randomRange(0,7) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 gives a fixed 2, tier 1 draws 2 or 1, and the top tier draws
                            // 1 or 0. A randomRange(0,5) miss chance then applies when ballInfo[2]
                            // is 1.
                            case 7:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 0;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers give 2, 2 and 1 with no miss check.
                            case 8:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 2;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;

                    case 1:
                        switch (ballChar)
                        {
                            // Tier 0 gives 2 only if randomRange(0,3) returns 0, else 1. Tier 1
                            // draws 1 or 0, and the top tier draws 0 or 4.
                            case 6:
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,3) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 0;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 4;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 gives 2 only if randomRange(0,4) returns 0, else 1. Both
                            // higher tiers give a fixed 1.
                            case 7:
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,4) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 gives 2, then tiers 1 and above give 1, with no miss check.
                            case 8:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;

                    case 2:
                        switch (ballChar)
                        {
                            // Tier 0 gives a fixed 1. Tier 1 and the top tier each draw between 1
                            // and 0, only in a different order.
                            case 6:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 0;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 1;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // The top tier draws 0 or 4, while tier 0 stays at a fixed 2.
                            case 7:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 4;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers give 2, 2 and 1; no miss check follows.
                            case 8:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 2;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;
                }
                break;

            // ballType 6 uses codes 3, 4 and 5, the same set as ballTypes 7 and 8. A code from
            // chooseDelivery in 0 to 2 or 6 to 8 gives no table value for this bowler.
            case 6:
                switch (batsmanType)
                {
                    case 0:
                        switch (ballChar)
                        {
                            case 3:
                                // Tiers 0 and 1 both draw between 1 and 2, in opposite order, and
                                // the top tier draws 0 or 4.
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 2;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 4;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 gives a fixed 2, tier 1 draws 2 or 1, and the top tier draws
                            // 1 or 0.
                            case 4:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 0;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers give 2, 2 and 1 with no miss chance.
                            case 5:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 2;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;

                    case 1:
                        switch (ballChar)
                        {
                            // Tier 0 gives 2 only when randomRange(0,3) returns 0, otherwise 1.
                            case 3:
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,3) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 0;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 4;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 gives 2 on a zero from randomRange(0,4), else 1; both higher
                            // tiers give 1.
                            case 4:
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,4) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers give 2, 1 and 1 with no miss check.
                            case 5:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;

                    case 2:
                        switch (ballChar)
                        {
                            // Tier 0 gives a fixed 1, tier 1 draws 1 or 0, and the top tier draws
                            // 0 or 4.
                            case 3:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 0;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 4;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 gives a fixed 2, tier 1 draws 2 or 1, and the top tier draws
                            // 0 or 4, before the shared miss check.
                            case 4:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 4;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers give 2, 2 and 1 with no miss check.
                            case 5:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 2;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;
                }
                break;

            // ballType 7 has the same leaf shape as ballType 6 but different values, such as a
            // possible 3 from tier 1 on code 3.
            case 7:
                switch (batsmanType)
                {
                    case 0:
                        switch (ballChar)
                        {
                            case 3:
                                // Tier 0 draws 2 or 1, tier 1 draws 2 or 3, and the top tier draws
                                // 0 or 4. Example: tier 1 with a nonzero randomRange(0,1) gives 3.
                                // With ballInfo[2] of 1 and randomRange(0,5) returning 0 below,
                                // that drops to 0. The choiceC step may then change it again,
                                // since code 3 is one it singles out.
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 3;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 4;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 gives a fixed 2, tier 1 draws 2 or 1, and the top tier gives
                            // a fixed 1.
                            case 4:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers give 2, 2 and 1 with no miss check.
                            case 5:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 2;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;

                    case 1:
                        switch (ballChar)
                        {
                            case 3:
                                // No tier can draw 0 here: tier 0 draws 2 or 1, tier 1 draws 1 or
                                // 3, and the top tier draws 1 or 4. A zero comes only from the
                                // miss check below or from the choiceC step.
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,3) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 3;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 4;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 draws through randomRange(0,4) and tier 1 gives 1. The top
                            // tier gives 0 straight from the table.
                            case 4:
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,4) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 0;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers give 2, 1 and 1 with no miss check.
                            case 5:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;

                    case 2:
                        switch (ballChar)
                        {
                            // Tier 0 gives a fixed 1, while both higher tiers can draw 0.
                            case 3:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 0;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 4;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 gives 2, tier 1 draws 2 or 1, and the top tier gives 1,
                            // before the miss check.
                            case 4:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers map to 2, 1 and 0 with no miss check.
                            case 5:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 0;
                                }
                                break;
                        }
                        break;
                }
                break;

            // ballType 8 keys on codes 3 to 5, like ballTypes 6 and 7.
            case 8:
                switch (batsmanType)
                {
                    case 0:
                        switch (ballChar)
                        {
                            case 3:
                                // Tier 0 gives a fixed 2 and tier 1 a fixed 1; only the top tier
                                // draws, between 0 and 4.
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 4;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers give 2, 2 and 1, followed by a miss check, unlike the code-5
                            // leaf below.
                            case 4:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 2;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers give 2, 2 and 1, and no check follows.
                            case 5:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 2;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;

                    case 1:
                        switch (ballChar)
                        {
                            // Tier 0 gives 2 on a zero from randomRange(0,3), else 1. Tier 1 draws
                            // 1 or 2.
                            case 3:
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,3) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 2;
                                }
                                else
                                {
                                    // The top tier gives 0 only when randomRange(0,3) returns 0
                                    // and 4 otherwise.
                                    if (randomRange(0,3) == 0) hitTime = 0;
                                    else hitTime = 4;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 draws through randomRange(0,4), tier 1 gives a fixed 1, and
                            // the top tier gives a fixed 0.
                            case 4:
                                if (currentBatmanConfidence == 0)
                                {
                                    if (randomRange(0,4) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 0;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers give 2, 1 and 1 with no miss check.
                            case 5:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                break;
                        }
                        break;

                    case 2:
                        switch (ballChar)
                        {
                            // Tier 0 gives a fixed 1; tier 1 and the top tier each draw between 1
                            // and 0.
                            case 3:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 1;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 1;
                                    else hitTime = 0;
                                }
                                else
                                {
                                    if (randomRange(0,1) == 0) hitTime = 0;
                                    else hitTime = 1;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tier 0 gives 2, tier 1 draws 2 or 1, and the top tier gives 1, then
                            // the miss check runs.
                            case 4:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    if (randomRange(0,1) == 0) hitTime = 2;
                                    else hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 1;
                                }
                                if (ballInfo[2] == 1)
                                {
                                    if (randomRange(0,5) == 0) hitTime = 0;
                                }
                                break;

                            // Tiers map to 2, 1 and 0 with no miss check.
                            case 5:
                                if (currentBatmanConfidence == 0)
                                {
                                    hitTime = 2;
                                }
                                else if (currentBatmanConfidence == 1)
                                {
                                    hitTime = 1;
                                }
                                else
                                {
                                    hitTime = 0;
                                }
                                break;
                        }
                        break;
                }
                break;
        }

        // Runs after the table whatever it produced. Only codes 0, 3 and 6, the first code of each
        // delivery range, can change here. Each branch makes its draw before testing the code, so
        // the draw is taken for every code.
        switch (choiceC)
        {
            case 0:

                // choiceC 0 is the only branch that does not always force 0. On a zero from
                // randomRange(0,8), codes 0 and 6 become 1 and code 3 becomes 0. Example: a table
                // result of 0 on code 6 becomes 1 here, and a 4 on code 3 becomes 0.
                if (randomRange(0, 8) == 0)
                {

                    if ((ballChar == 0) || (ballChar == 3) || (ballChar == 6))
                    {

                        if ((ballChar == 0) || (ballChar == 6)) hitTime = 1;
                        else hitTime = 0;

                        logDebug(" GOOD BALL  MISS *** ");
                    }

                }
                break;

            case 1:
                // On a zero from randomRange(0,8), any of the three codes becomes 0, whatever the
                // table gave.
                if (randomRange(0, 8) == 0)
                {
                    if ((ballChar == 0) || (ballChar == 3) || (ballChar == 6))
                    {
                        hitTime = 0;
                        logDebug(" GOOD BALL  MISS *** ");
                    }
                }
                break;

            case 2:
                // Same rule as choiceC 1, but the draw is randomRange(0,10).
                if (randomRange(0, 10) == 0)
                {
                    if ((ballChar == 0) || (ballChar == 3) || (ballChar == 6))
                    {
                        hitTime = 0;
                        logDebug(" GOOD BALL  MISS *** ");
                    }
                }
                break;
        }

        // A zero from any earlier step, whether the table, a miss check or the choiceC step, can
        // still be lifted here.
        if (hitTime == 0)
        {
            // Three conditions are needed: battingTeam 0, animState 9 or 3, and ballInfo[2] equal
            // to 2 below. The ballInfo miss checks only fire on 0 or 1. So a zero reaching this
            // point with ballInfo[2] equal to 2 came from the table itself or from the choiceC
            // step.
            if ((battingTeam == 0) && ((animState == 9) || (animState == 3)))
            {

                if (ballInfo[2] == 2)
                {
                    // The rescued value is 3 when randomRange(0,1) returns 0 and 2 otherwise,
                    // never the 1 or 4 the table can give.
                    if (randomRange(0, 1) == 0) hitTime = 3;
                    else hitTime = 2;
                }
            }
        }

        // This rule comes last, so it overrides everything above: with ballInAir true the result
        // is 2 even if a miss or a rescue was chosen.
        if (ballInAir)
        {
            hitTime = 2;
        }
        logDebug(" HITTIME ++++++++++++++++++++" + hitTime);

        // The value returned lies in 0 to 4: the table uses only those values, the rescue gives 2
        // or 3, and ballInAir gives 2.
        return hitTime;
    }
}
