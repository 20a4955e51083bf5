/*
 * Turns web-type feature URLs into an Intent for WebActivity, or through resolveFragment into a
 * WebFragment that carries the same extras as its arguments. resolve runs parseYCUrl first and
 * then reads the inherited url field. For PDF links it rewrites that field in place, so anything
 * that reads the field afterwards sees the rewritten value. The overridden addDefaultIntentExtras
 * adds fixed web display flags, plus optional zoom and rotation settings taken from query
 * parameters.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobile.web.WebFragment;

/**
 * YCUrl Resolver for WebActivity.
 *
 *
 *  Additional url parameters:
 *      enable_camera_capture: Whether or not websites are allowed to use Android's <input type="file" capture="camera">
 */
public class WebFeatureResolver extends AbstractYcUrlResolver
{

    protected @Override void addDefaultIntentExtras(Intent intent, YCUrl url)
    {
        super.addDefaultIntentExtras(intent, url);

        intent.putExtra("Web Activity extra overview mode", true);
        intent.putExtra("Web Activity extra wide viewport", true);
        intent.putExtra("Web Activity extra enable geolocation", true);

        // Only the text true, in any letter case, enables camera capture; any other value disables
        // it.
        boolean enableCameraCapture = url.getQueryParameter("enable_camera_capture").equalsIgnoreCase("true");
        intent.putExtra("Web Activity extra enable camera capture", enableCameraCapture);

        //Set the default button link label for this web fragment.
        intent.putExtra("Extra default button link label", "View Website");

        String builtInZoom = url.getQueryParameter("builtInZoom");
        if(!TextUtils.isEmpty(builtInZoom)){
            // Boolean.valueOf gives true only for "true" in any case, so "yes" or "1" gives false;
            // a missing or empty parameter leaves the extra unset, and the receiver falls back to
            // its own default.
            intent.putExtra("Web Activity extra enable built in zoom", Boolean.valueOf(builtInZoom));
        }

        String blockRotation = url.getQueryParameter("blockRotation");
        if(!TextUtils.isEmpty(blockRotation)){
            intent.putExtra("Web Activity extra lock portrait", Boolean.valueOf(blockRotation));
        }
    }

    @Override
    public String[] getFeatures()
    {
        return new String[] {"WEBSITE", "WEB", "WIDE_WEBSITE", "PASSBOOK_WEBSITE", "DOC_VIEWER"};
    }

    @Override
    public Fragment resolveFragment(YCUrl ycUrl, Context context){
        Intent intent = resolve(ycUrl,context);

        WebFragment mWebFragment = new WebFragment();
        // The fragment receives the resolved Intent's extras as its arguments, so it sees the same
        // flags WebActivity would.
        mWebFragment.setArguments(intent.getExtras());

        return mWebFragment;
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context)
    {
        Intent webIntent;

        parseYCUrl(ycUrl);

        DLog.v("YCUrlResolver", "Found web url: "+url);

        // An empty url gives a null Intent instead of an activity with nothing to load.
        if (this.url.length() > 0)
        {

            // URLs that match this check go to an external viewer through ACTION_VIEW and skip the
            // default extras entirely.
            if(url.contains("snapchat")){
                webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                webIntent.putExtra("Extra default button link label", "Open in Browser");
            }else{

                webIntent = new Intent(context, WebActivity.class);

				// Adding Google Doc Viewer support
                if (url.contains(".pdf")) {
                    // Example: a link containing .pdf that is not already on the document viewer
                    // host becomes the viewer address, with the original link URI-encoded as its
                    // url parameter; links already on that host are left unchanged.
                    if(!url.startsWith("https://docs.google.com"))
                    {
                        this.url = "https://docs.google.com/gview?embedded=true&url="+Uri.encode(this.url);

                    }
                }
                addDefaultIntentExtras(webIntent, ycUrl);
            }

        }
        else
            webIntent = null;

        return webIntent;
    }
}
