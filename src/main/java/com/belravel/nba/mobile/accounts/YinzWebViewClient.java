/*
 * Routes links and page events from a WebView to native handling. shouldOverrideUrlLoading first
 * sends phone, mail, intent, store, PDF and custom-scheme links to system activities and stores
 * each remaining web URL in currentUrl. It then lets JavaScript alert actions, app links, external
 * targets and the optional Gigya web bridge claim the URL; returning false lets the WebView load
 * the URL itself. onPageFinished asks the page for its height, hides the menu activity's spinner,
 * reports a loyalty action, fills in a missing title, runs an optional JavaScript call and clears
 * currentUrl. The setters take effect on later callbacks, so they should be called before
 * navigation starts.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gigya.android.sdk.ui.plugin.IGigyaWebBridge;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.NetworkUtilities;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.home.fragment.ModalCallBack;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * WebViewClient to handle callbacks after web view loads a URL
 *
 */
public class YinzWebViewClient extends WebViewClient {

    /**
     * callbackUrl is only compared by authority in onPageStarted; an empty title makes
     * onPageFinished use the page's own title; pageLoadJSCall is run after every finished page.
     */
    private String callbackUrl, title, pageLoadJSCall;
    /**
     * Asked last whether it claims a URL; while null, every URL the other handlers decline is
     * loaded by the WebView.
     */
    private IGigyaWebBridge webBridge;

    /**
     * May be null; every native launch checks it, so with no activity only the JS alert return and
     * the web bridge can stop a load.
     */
    Activity activity;
    /**
     * Set in shouldOverrideUrlLoading for web URLs that no scheme check claimed, set to null when
     * parsing fails and cleared in onPageFinished; handleStandardUrl reads its target parameter.
     */
    protected URL currentUrl;
    WebView webView;

    /**
     * When true, onPageFinished never copies the page title to the activity or bottom sheet.
     */
    private boolean disableTitle = false;

    public YinzWebViewClient(Activity activity, WebView webView){
        this.activity = activity;
        this.webView = webView;
    }

    public YinzWebViewClient(Activity activity, WebView webView, boolean disableTitle){
        this.activity = activity;
        this.webView = webView;
        this.disableTitle = disableTitle;
    }

    public void setCallbackUrl(String callbackUrl){
        this.callbackUrl = callbackUrl;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setPageLoadJSCall(String pageLoadJSCall) { this.pageLoadJSCall = pageLoadJSCall; }

    /**
     * Handle a JS alert by parsing the message from the URL and displaying a dialog (action popup)
     * @param currentUrl the alert URL
     * @return always true, the URL should not be loaded
     */
    protected boolean handleJavaScriptAlert(String currentUrl){

        // No dialog can be shown without an activity, but returning true still keeps the WebView
        // from loading the alert URL.
        if(activity == null){
            return true;
        }

        final String title = NetworkUtilities.getQueryParameterValue(currentUrl, "title");
        final String msg = NetworkUtilities.getQueryParameterValue(currentUrl, "message");
        final String callback = NetworkUtilities.getQueryParameterValue(currentUrl, "js_callback");

        DLog.v("Found parameters: "+title+" "+msg+" " + callback);
        Popup.actionPopup(activity, title, msg, new Runnable(){
            @Override
            public void run() {
                webView.loadUrl("javascript:"+callback);
            }
        }, "OK");
        return true;
    }

    /**
     * Handle a PDF url in mobile and launch the document view for the pdf
     * @param currentUrl the PDF URL
     * @return always true, the URL should not be loaded
     */
    protected boolean handlePDFUrl(String currentUrl){

        if(activity == null){
            return true;
        }

	    YCUrl sidebarUrl = new YCUrl("yc://feature/DOC_VIEWER/?url="+Uri.encode(currentUrl));
	    YCUrlResolver.get().resolveUrl(sidebarUrl, activity);
	    return true;
    }

    /**
     * Tries, in order, the YC resolver, a system view for non-web schemes, and an outside browser
     * in a new task when the target parameter is _blank; the target is read from the currentUrl
     * field rather than from the url argument. Returns true when the URL was claimed, including by
     * the web bridge.
     */
    protected boolean handleStandardUrl(String url) {

        boolean is_gigya = false;

        if(activity != null) {
            YCUrl main_url = new YCUrl(url);
            //check for YC links
            if (main_url.isYCLink()) {
                YCUrlResolver.get().resolveUrl(main_url, activity);
                return true;
            }
            //check for external links
            else if(!url.startsWith("http:") && !url.startsWith("https:")){
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(i);
                return true;
            }
            //check for external browser
            else if("_blank".equals(NetworkUtilities.getQueryParameterValue(currentUrl, "target"))){
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
                return true;
            }
        }

        // Last chance for the bridge; false lets the WebView load the URL.
        if(webBridge != null && webBridge.invoke(url)) is_gigya = true;
        return is_gigya;
    }

    public void setGigyaWebBridge(IGigyaWebBridge gigyaWebBridge){
        this.webBridge = gigyaWebBridge;
    }

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
     *
     * Determine what action to take upon loading a URL given true/false return value
     *
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // YC links and calls with no activity skip the scheme routing below and go straight to the
        // JS alert and standard handling.
        DLog.v("AuthWebActivity callback shouldOverride for url: "+url);

        YCUrl ycURL = new YCUrl(url);

        if(!ycURL.isYCLink() && activity != null) {

            // Some URLS will need to be routed to the system for parsing
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            } else if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            } else if (url.startsWith("intent")) {
                try {
                    // The browsable category and the cleared component and selector limit the
                    // parsed intent to activities that accept links from a browser, not a
                    // component named inside the link.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // A link without a package has no store page: the intent itself is started.
                    if (intent.getPackage() == null || intent.getPackage().equals("com.google.android.gms")) {
                        activity.startActivity(intent);
                    } else {
                        // Opens the store page for the package named in the link and passes the
                        // original link along; for package com.example.app the query starts with
                        // id=com.example.app&launch=true.
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details")
                                        .buildUpon()
                                        .appendQueryParameter("id", intent.getPackage())
                                        .appendQueryParameter("launch", "true")
                                        .appendQueryParameter("pcampaignid", "fdl_short")
                                        .appendQueryParameter("url", url)
                                        .build()
                        );
                        activity.startActivity(marketIntent);
                    }
                    return true;
                } catch (ActivityNotFoundException e) {
                    // no installed app takes the link
                    return true;
                } catch (URISyntaxException e) {
                    // After logging, control falls through to the URL parse below, where
                    // java.net.URL rejects the intent scheme, so currentUrl becomes null and only
                    // the web bridge can claim the link.
                    FirebaseCrashlytics.getInstance().log("failed to launch:" + url);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    // proceed
                }
            } else if(url.startsWith("https://play.google.com")) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            //handle PDF urls in-app
            else if (url.contains(".pdf")) {
                return handlePDFUrl(url);
            } else if (!url.startsWith("http") && !url.startsWith("https")) {
                Uri uri = Uri.parse(url);
                Intent myAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                // The listed schemes are checked against the package manager first; for any other
                // scheme startActivity is tried and a missing handler is ignored.
                switch(uri.getScheme()) {
                    case "fb":
                    case "twitter":
                    case "whatsapp":
                    case "ubereats":
                    case "snssdk1340":
                    case "snssdk1233":
                        // only launch these apps when they are installed
                        if (myAppIntent.resolveActivity(activity.getPackageManager()) == null) {
                            return true;
                        }
                        activity.startActivity(myAppIntent);
                        return true;
                    default:
                        // a scheme that no installed app takes is left alone
                        try {
                            activity.startActivity(myAppIntent);
                        } catch (ActivityNotFoundException e) {
                        }
                        return true;
                }
            }

            // Only web URLs not claimed above are parsed, so that handleStandardUrl can read the
            // target parameter of the page being opened.
            try {
                currentUrl = new URL(url);
            } catch (MalformedURLException e2) {
                currentUrl = null;
                e2.printStackTrace();
                return webBridge != null && webBridge.invoke(url);
            }
        }

        //handle js callback if app is requesting an action from within web page
        if(url.startsWith("yc://action/JS_ALERT")){
            DLog.v("Found callback for popup");
            return handleJavaScriptAlert(url);
        }
        //handle YC and external application urls
        else if(handleStandardUrl(url)){
            return true;
        }

        return webBridge != null && webBridge.invoke(url);
    }

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        DLog.v("WebViewActivity callback onPageStarted for url: "+url);

        //insert code here to handle callback when page starts loading
        if(callbackUrl != null && callbackUrl.length()>0){

            URL callback_url = null;
            URL page_url = null;

            try {
                callback_url = new URL(callbackUrl);
                page_url = new URL(url);

            } catch (MalformedURLException e) {
                DLog.v("Problem creating callback URL");
                e.printStackTrace();
                callback_url = null;
                page_url = null;
            }

            if(callback_url != null){
                String callback_domain = callback_url.getAuthority();
                String page_domain = page_url.getAuthority();

                DLog.v("Callback Url authority: "+callback_domain);
                DLog.v("Page Url authority: "+page_domain);

                if(callback_domain.equals(page_domain)){
                    DLog.v("***Found callback and handling it");
                }
            }
        }

        super.onPageStarted(view, url, favicon);
    }

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
     */
    @Override
    public void onPageFinished(WebView view, String url){
        DLog.v("WebViewActivity callback onPageFinished for url: " + url);
        //report the page content height to the YinzNativeApplication JavaScript object
        view.loadUrl("javascript:YinzNativeApplication.resize(document.body.scrollHeight)");

        if(activity != null) {
            // The loyalty VIEW_ARTICLE report uses the title field, which is null or empty when
            // the page title is shown instead.
            if (activity instanceof YinzMenuActivity) {
                ((YinzMenuActivity) activity).postHideSpinner();
	            LoyaltyManager.reportAction(activity, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.VIEW_ARTICLE, title, ((YinzMenuActivity) activity).getAnalyticsMinorString()));
            }
            // The cast assumes the activity is an AppCompatActivity; a fragment tagged
            // WebBottomSheet that implements ModalCallBack gets the page title, otherwise the
            // activity does.
            if (TextUtils.isEmpty(title) && !disableTitle) {
                Fragment fragment = ((AppCompatActivity) activity).getSupportFragmentManager().
                        findFragmentByTag("WebBottomSheet");
                if (fragment instanceof ModalCallBack) {
                    ((ModalCallBack) fragment).setModalTitle(view.getTitle());
                } else {
                    activity.setTitle(view.getTitle());
                }
            }

            // Run through the stored webView rather than the callback's view, after each finished
            // page.
            if (pageLoadJSCall != null) {
                webView.loadUrl("javascript:" + pageLoadJSCall);
            }
        }
	    super.onPageFinished(view, url);
        // Cleared so that a later target check does not read the previous page's URL.
        currentUrl = null;
    }

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, java.lang.String, java.lang.String)
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors are only logged; no retry or message is shown to the user.
        DLog.v("WebView Error: code: "+errorCode+" description: "+description+" failing url: "+failingUrl);
    }
}
