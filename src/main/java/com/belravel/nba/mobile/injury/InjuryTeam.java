/*
 * Models one team of an injury report as a list of InjuryPlayer objects built from the node's
 * Player children, in document order. The constructor also turns the three texts under the Columns
 * child into full weekday header titles. Once players and titles are in place, it precomputes
 * columnData: seven lists, each holding a header followed by one cell per player. The table is
 * built only in the constructor, so players added afterwards do not appear in it.
 */
package com.belravel.nba.mobile.injury;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Represent a team within an injury report
 */
public class InjuryTeam extends ArrayList<InjuryPlayer> implements Serializable
{
    
    private static final long serialVersionUID = -4802360211189396701L;
    public String name;
    
    public String wedHeaderTitle;
    public String thuHeaderTitle;
    public String friHeaderTitle;

    /**
     * The outer index is the column, 0 to 6. In each inner list, index 0 is the header and index
     * i+1 is the cell for the i-th player.
     */
    List<List<String>> columnData = new ArrayList<>();

    private static final int NUM_COLS = 7;

    /**
     * Creates a team in an injury report with the specified XML node.
     *
     * @param node the node that represents this team
     */
    public InjuryTeam(Node node)
    {
        this.name = node.getAttributeWithName("Name");

        for (Node child : node.getChildrenWithName("Player")) {
            final InjuryPlayer player = new InjuryPlayer(child);
            super.add(player);
        }

        // The Columns child is dereferenced directly, so it must be present.
        wedHeaderTitle = mapHeaderTitleAsDay(node.getChildWithName("Columns").getTextForChild("column0"));
        thuHeaderTitle = mapHeaderTitleAsDay(node.getChildWithName("Columns").getTextForChild("column1"));
        friHeaderTitle = mapHeaderTitleAsDay(node.getChildWithName("Columns").getTextForChild("column2"));
        // Must run last, because it reads both the player list and the three header titles set
        // above.
        generateColumnData();
    }

    private void generateColumnData() {

        for(int i=0; i<NUM_COLS;i++){
            List<String> columnStrings = new ArrayList<>();
            columnStrings.add(headerStringForColumn(i));

            for (InjuryPlayer entry:this ) {
                columnStrings.add(entry.getStringForColumn(i));
            }
            columnData.add(columnStrings);
        }

    }

    /**
     * Parses the text as an abbreviated weekday in the device locale and reformats the parsed day
     * with the full-name pattern, upper-cased; in an English locale, "Wed" becomes "WEDNESDAY".
     * Text that fails to parse yields an empty header.
     */
    private String mapHeaderTitleAsDay(String dateString){

        SimpleDateFormat inFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        Date date = null;
        try {
            date = inFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        inFormat.applyPattern("EEEE");
        return inFormat.format(date).toUpperCase();
    }

    /**
     * Column 0 carries the team name upper-cased, and columns 3 to 5 carry the day titles derived
     * in the constructor.
     */
    private String headerStringForColumn(int column){
        switch (column){
            case 0: return name.toUpperCase();
            case 1: return "POS";
            case 2: return "INJURY";
            case 3: return wedHeaderTitle;
            case 4: return thuHeaderTitle;
            case 5: return friHeaderTitle;
            case 6: return "STATUS";
            default: return "";
        }
    }





    public List<List<String>> getColumnData() {
        return columnData;
    }
}
