/*
 * Builds the Intent that opens InjuryActivity for the "INJ" feature and picks a team or game
 * report from the URL's teamID and gameID query parameters. Both parameters write the same two
 * extras, so when both are present the game values overwrite the team ones. When neither is
 * present, only the default extras are added.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.injury.CustomInjuryFragment;
import com.belravel.nba.mobile.injury.InjuryActivity;

/**
 * YCUrl resolver for InjuryActivity.
 */
public class InjuryReportResolver extends AbstractYcUrlResolver
{
    @Override
    public Intent resolve(YCUrl ycUrl, Context context)
    {
        parseYCUrl(ycUrl);

        Intent injuryIntent = new Intent(context, InjuryActivity.class);

        // Determine if a team or game id is passed along
        String teamId = ycUrl.getQueryParameter("teamID");
        String gameId = ycUrl.getQueryParameter("gameID");

        if (!TextUtils.isEmpty(teamId))
        {
            injuryIntent.putExtra("YinzMenuActivity id param", teamId);
            // The report type is passed as the enum ordinal, so the receiving side must decode it
            // with the same enum order.
            injuryIntent.putExtra("Injury Activity extra report type", CustomInjuryFragment.Type.TEAM.ordinal());
        }
        if (!TextUtils.isEmpty(gameId))
        {
            injuryIntent.putExtra("YinzMenuActivity id param", gameId);
            injuryIntent.putExtra("Injury Activity extra report type", CustomInjuryFragment.Type.GAME.ordinal());
        }


        addDefaultIntentExtras(injuryIntent, ycUrl);
        return injuryIntent;
    }

    @Override
    public String[] getFeatures()
    {
        return new String[] {"INJ"};
    }
}
