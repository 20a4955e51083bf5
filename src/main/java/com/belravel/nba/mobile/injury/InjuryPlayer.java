/*
 * Holds one player row of an injury report, filled entirely in the constructor from an XML node's
 * attributes and from its Wed, Thu, Fri, ImageUrl and CardData children. Each practice day is kept
 * in three forms: a PracticeStatus value, an integer rank taken from the day child's Rank
 * attribute, and the raw text. statusString normalises the Status attribute into week_status,
 * which NewInjuryFragment groups players by. getStringForColumn exposes seven display cells that
 * InjuryTeam turns into its column table.
 */
package com.belravel.nba.mobile.injury;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.Locale;

/**
 * Represent an individual player within an injury report
 */
public class InjuryPlayer implements Comparable<InjuryPlayer>, Serializable, CardData.CardDataProvider
{

    private static final long serialVersionUID = -4721357831778728667L;
    public String name;
    public String firstName;
    public String lastName;
    public String injury;
    public String number;
    public String id;

    public int rank;

    public PracticeStatus wed;
    public PracticeStatus thu;
    public PracticeStatus fri;

    public Integer wedRank;
    public Integer thuRank;
    public Integer friRank;
    public String week_status;
    public String shortName;
    /**
     * Built from the CardData child and returned by getCardData to satisfy
     * CardData.CardDataProvider.
     */
    private CardData data;
    public String position;
    public String injuryStatus;
    private String status;
    private String wedString;
    private String thuString;
    private String friString;
    public String wedStatus;
    public String thuStatus;
    public String friStatus;
    public String imgUrl;

    private static final String ATTR_NAME = "Name";
    private static final String ATTR_FIRSTNAME = "FirstName";
    private static final String ATTR_LASTNAME = "LastName";
    private static final String ATTR_INJURY = "Injury";
    private static final String ATTR_NUMBER = "Number";
    private static final String ATTR_ID = "Id";
    private static final String ATTR_RANK = "Rank";


    /**
     * Initializes an individual player of an injury report with the specified XML node.
     *
     * @param node The XML node which contains the InjuryPlayer object
     */
    public InjuryPlayer(Node node)
    {
        this.name = node.getAttributeWithName(ATTR_NAME);
        this.firstName = node.getAttributeWithName(ATTR_FIRSTNAME);
        this.lastName = node.getAttributeWithName(ATTR_LASTNAME);

        this.injury = node.getAttributeWithName(ATTR_INJURY);
        this.number = node.getAttributeWithName(ATTR_NUMBER);
        this.id = node.getAttributeWithName(ATTR_ID);
        this.rank = node.getIntAttributeWithName(ATTR_RANK,0);

        // fromString calls equals on the text, so each of the Wed, Thu and Fri children must have
        // non-null text.
        this.wed = PracticeStatus.fromString(node.getTextForChild("Wed"));
        this.thu = PracticeStatus.fromString(node.getTextForChild("Thu"));
        this.fri = PracticeStatus.fromString(node.getTextForChild("Fri"));


        // The child returned by getChildWithName is dereferenced directly, so all three day
        // children must exist. A missing Rank attribute yields the default 0; NewInjuryFragment
        // leaves rank 4 out of a day's section and labels ranks 1 to 3 as participation levels.
        this.wedRank = node.getChildWithName("Wed").getIntAttributeWithName("Rank", 0);
        this.thuRank = node.getChildWithName("Thu").getIntAttributeWithName("Rank", 0);
        this.friRank = node.getChildWithName("Fri").getIntAttributeWithName("Rank", 0);

        // statusString calls toUpperCase on its input, so the Status attribute must be present.
        // The unnormalised value is also kept in status for column 6; for example, "Questionable -
        // ankle" gives week_status "QUESTIONABLE" while status keeps the full text.
        this.week_status = statusString(node.getAttributeWithName("Status"));
        this.shortName = node.getAttributeWithName("ShortName");
        this.injuryStatus = node.getAttributeWithName("InjuryStatus");


        this.imgUrl = node.getTextForChild("ImageUrl");
        this.position = node.getAttributeWithName("Position");
        this.status = node.getAttributeWithName("Status");
        this.wedString = node.getTextForChild("Wed");
        this.thuString = node.getTextForChild("Thu");
        this.friString = node.getTextForChild("Fri");
        this.data = new CardData(node.getChildWithName("CardData"));

        wedStatus = node.getTextForChild("Wed");
        thuStatus = node.getTextForChild("Thu");
        friStatus = node.getTextForChild("Fri");
    }

    /**
     * Returns the string for the specified column, or an empty string for an unknown column
     */
    public String getStringForColumn(final int column){

        // Indices match InjuryTeam.headerStringForColumn, which asks for columns 0 through 6:
        // name, position, injury, the three day texts, then the raw status.
        switch (column){
            case 0:
                return name;
            case 1:
                return position;
            case 2:
                return injury;
            case 3:
                return wedString;
            case 4:
                return thuString;
            case 5:
                return friString;

            case 6:
                return status;
            default: return "";
        }
    }

    /**
     * Returns the status for player
     */

    private String statusString(String status){
        if (status.toUpperCase(Locale.US).startsWith("QUESTIONABLE")) {
            return "QUESTIONABLE";
        } else if (status.toUpperCase(Locale.US).startsWith("DOUBTFUL")) {
            return "DOUBTFUL";
        } else if (status.toUpperCase(Locale.US).startsWith("PROBABLE")) {
            return "PROBABLE";
        } else if (status.toUpperCase(Locale.US).startsWith("OUT")) {
            return "OUT";
        } else if ((status.toUpperCase(Locale.US).startsWith("UNKNOWN"))
                || (status.toUpperCase(Locale.US).startsWith("-"))) {
            return "";
        } else
            return status.toUpperCase();
    }

    @Override
    public int compareTo(InjuryPlayer injuryPlayer) {
        // Every pair of players compares as equal, so a stable sort leaves players in their input
        // order.
        return 0;
    }

    public enum PracticeStatus
    {
        NONE, LIMITED, FULL, UNKNOWN;

        /**
         * Matches exact, case-sensitive single letters; any other text, including an empty string,
         * maps to FULL.
         */
        public static PracticeStatus fromString(String string){
            if(string.equals("N")){
                return NONE;
            } else if(string.equals("L")){
                return LIMITED;
            }
            else if(string.equals("U")){
                return UNKNOWN;
            }
            else {
                return FULL;
            }
        }


    }

    @Override
    public CardData getCardData() {
        return data;
    }
}
