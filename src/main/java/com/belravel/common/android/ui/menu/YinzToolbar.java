/*
 * Extends the AppCompat Toolbar with helpers that place a title, a left or center view, and a row
 * of right-side buttons. Right-side buttons live in rightFrame, a LinearLayout inflated on first
 * use and then shared by setRightView, setAdditionalRightView and removeRightView. setLeftView,
 * setCenterView and the left icon helpers clear every toolbar child and reset rightFrame to null,
 * so right buttons must be added again after them. The static resource ids are shared by all
 * instances and are read whenever a button or the right frame is built, so they must hold real ids
 * before those methods run.
 */
package com.belravel.common.android.ui.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belravel.common.android.ui.IconButton;
import com.belravel.common.android.ui.IconLayoutButton;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.FontService;

import java.util.ArrayList;

public class YinzToolbar extends Toolbar
{

    /**
     * Starts at black and changes only through the setTitleTextColor override, so
     * getTitleTextColor reports the last color set through this class.
     */
    private int titleTextColor = Color.BLACK;

    public YinzToolbar(Context context)
    {
        super(context);
    }

    public YinzToolbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public YinzToolbar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each field defaults to 0 until assigned. A change affects only buttons and frames built
     * afterwards.
     */
    public static int RESOURCE_LAYOUT_TEXT_BUTTON;
    public static int RESOURCE_LAYOUT_BUTTON_ICON;
    public static int RESOURCE_LAYOUT_UNTINTED_BUTTON_ICON;
    public static int RESOURCE_LAYOUT_BUTTON_TEXT;
    public static int RESOURCE_ID_BUTTON_ICON;
    public static int RESOURCE_ID_BUTTON_UNTINTED_ICON;
    public static int RESOURCE_ID_TITLEBAR_ICON_TINT;
    public static int RESOURCE_ID_VIEW_RIGHT;
    public static int RESOURCE_ID_VIEW_LEFT;
    public static int RESOURCE_ID_VIEW_CENTER;
    public static int RESOURCE_ID_TITLEBAR_BUTTON_BACKGROUND;
    public static int ATTRS;

    /**
     * Null until setRightView first inflates RESOURCE_ID_VIEW_RIGHT.
     */
    public LinearLayout rightFrame; // Contains list of buttons on right side in order
	//Note that titlebar doesn't own center or left buttons. Caller is responsible for managing those views
	//Titlebar class only owns the right frame decorations.


	public void setCenterTitle(int resId){
		// Resolves resId to a string so both overloads end in Toolbar.setTitle.
		setCenterTitle(getContext().getResources().getString(resId));
	}

	public void setCenterTitle(String title){
		this.setTitle(title);
	}

	public void setCenterTitle(String title, int textColor){
		setCenterTitle(title);
		// Routed through the override so titleTextColor stays in sync with the shown color.
		setTitleTextColor(textColor);
	}

	@Override
	public void setTitleTextColor (int color){
		titleTextColor = color;
		super.setTitleTextColor(color);
	}

	public int getTitleTextColor(){
		return titleTextColor;
	}

	public Button setRightTextButton(String labelString, int viewID, OnClickListener click)
	{
		//Same as the other setRightTextButton, but allows overriding the view.
		Button b = (Button)inflate(getContext(), viewID, null);
		// inflate with a null root returns the layout's root view, so viewID's layout must have a
		// Button at its root. The button is added to the toolbar itself, on its right side, not to
		// rightFrame.
		b.setText(labelString);
		b.setOnClickListener(click);
		// Each call adds one more button straight to the toolbar with right gravity, and earlier
		// buttons stay in place.
		addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
		return b;
	}

	public Button setRightTextButton(String labelString, OnClickListener click)
	{
		// Inflates the shared text-button layout. Its root must be a Button, or the cast fails.
		Button b = (Button)inflate(getContext(), RESOURCE_LAYOUT_TEXT_BUTTON, null);
		b.setText(labelString);
		b.setOnClickListener(click);
		addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
		return b;
	}

	public Button setRightTextButton(String labelString, OnClickListener listener, int buttonBackgroundResId) {
		Button b = setRightTextButton(labelString, listener);
		b.setBackgroundResource(buttonBackgroundResId);
		return b;
	}

	/**
	 * The listener comes before the layout id here, the reverse of the three-argument overload it
	 * calls.
	 */
	public Button setRightTextButton(String labelString, OnClickListener click, int viewID, int buttonBackgroundResId){
		Button b = setRightTextButton(labelString, viewID, click);
		b.setBackgroundResource(buttonBackgroundResId);
		return b;
	}

	public IconButton setAdditionalRightUntintedIconButton(Context context, int buttonIconId, OnClickListener listener, int viewID){
		return setAdditionalRightUntintedIconButton(context, buttonIconId, listener, viewID, true);
	}

	public IconButton setAdditionalRightUntintedIconButton(Context context, int buttonIconId, OnClickListener listener, int viewID, boolean addToRight){
		IconButton b = getUntintedIconLayoutButton(buttonIconId, listener);
		// setPadding takes pixels, so this gives a 10-pixel left gap between icons in the right
		// frame.
		b.setPadding(10, 0, 0, 0);
		setAdditionalRightView(context, b, addToRight);
		return b;
	}

	public IconButton setAdditionalRightIconButton(Context context, int buttonIconId, OnClickListener listener, int viewID){
		return setAdditionalRightIconButton(context, buttonIconId, listener, viewID, true);
	}

	public IconButton setAdditionalRightIconButton(Context context, int buttonIconId, OnClickListener listener, int viewID, boolean addToRight){

		// A viewID of 0 gives a plain IconButton with the titlebar background. Any other value
		// gives an IconLayoutButton built from RESOURCE_LAYOUT_BUTTON_ICON, not from the layout
		// viewID names.
		if(viewID == 0){
			IconButton b = getIconButton(buttonIconId, listener);
			b.setPadding(10, 0, 0, 0);
			setAdditionalRightView(context, b, addToRight);
			return b;
		} else {
			IconLayoutButton b = getIconLayoutButton(buttonIconId, listener);
			b.setPadding(10, 0, 0, 0);
			setAdditionalRightView(context, b, addToRight);
			return b;
		}
	}

	private IconButton getIconButton(int buttonIconId, OnClickListener listener){
		IconButton b = new IconButton(getContext());
		b.setBackgroundResource(RESOURCE_ID_TITLEBAR_BUTTON_BACKGROUND);
		b.setImageResource(buttonIconId);
		b.setColorFilter(RESOURCE_ID_TITLEBAR_ICON_TINT);
		b.setOnClickListener(listener);
		return b;
	}

	private IconLayoutButton getIconLayoutButton(int buttonIconId, OnClickListener listener){
		IconLayoutButton b = new IconLayoutButton(getContext());
		b.setLayout(RESOURCE_LAYOUT_BUTTON_ICON, RESOURCE_ID_BUTTON_ICON);
		b.setImageResource(buttonIconId);
		b.setColorFilter(RESOURCE_ID_TITLEBAR_ICON_TINT);
		b.setOnClickListener(listener);
		return b;
	}

	private IconLayoutButton getUntintedIconLayoutButton(int buttonIconId, OnClickListener listener){
		IconLayoutButton b = new IconLayoutButton(getContext());
		// Uses the untinted layout and icon id, and no color filter is applied.
		b.setLayout(RESOURCE_LAYOUT_UNTINTED_BUTTON_ICON, RESOURCE_ID_BUTTON_UNTINTED_ICON);
		b.setImageResource(buttonIconId);
		b.setOnClickListener(listener);
		return b;
	}

	private ImageButton getImageButton(int buttonIconId, OnClickListener listener){
		ImageButton b = new ImageButton(getContext());
		b.setBackgroundResource(RESOURCE_ID_TITLEBAR_BUTTON_BACKGROUND);
		b.setImageResource(buttonIconId);
		b.setOnClickListener(listener);
		b.setPadding(0,0,0,0);
		return b;
	}
	public void setLeftView(View v)
	{
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Every toolbar child is removed, rightFrame included, so only v remains; a later right view
        // gets a new frame.
        removeAllViews();
        rightFrame = null;
        addView(v, lp);
	}
	public void setAdditionalLeftView(View v, boolean addViewLeft){
		// Rebuilds the child order. With children [A, B], addViewLeft true gives [A, B, v] and
		// false gives [v, A, B]. Removed children keep their layout params when re-added, and
		// rightFrame, if present, is moved like any other child.
		ArrayList<View> original = new ArrayList<>();
		if(!addViewLeft){
			original.add(v);
		}
		// always take the first child, since removing shifts the remaining ones down
		while(getChildCount() > 0)
		{
			View child = getChildAt(0);
			removeView(child);
			original.add(child);
		}
		if(addViewLeft){
			original.add(v);
		}
		for(View view : original){
			addView(view);
		}
	}

	/**
	 * Hides every direct child despite the name, including rightFrame and any title view the
	 * Toolbar has added.
	 */
	public void hideAllLeftViews(){
		for(int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			child.setVisibility(View.GONE);
		}
	}

	public void hideChildrenFromIndex(int index){
		// Children before index stay as they are; the child at index and every later child are hidden.
		for(int i = index; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			child.setVisibility(View.GONE);
		}
	}

	/**
	 * Makes every direct child visible, including ones hidden for other reasons.
	 */
	public void showAllLeftViews(){
		for(int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			child.setVisibility(View.VISIBLE);
		}
	}


	public void setRightView(View v)
	{
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// On first use the inflated root must be a LinearLayout. Gravity is set only after
		// addView, because the toolbar turns the FrameLayout params into its own LayoutParams,
		// which makes the cast below valid.
		if (rightFrame == null)
		{
			rightFrame = (LinearLayout)inflate(getContext(), RESOURCE_ID_VIEW_RIGHT, null);
			rightFrame.addView(v);
			addView(rightFrame, lp);
			((LayoutParams) rightFrame.getLayoutParams()).gravity = Gravity.RIGHT;
		}
		else
		{
			// Later calls replace every button in the frame with v alone. setAdditionalRightView
			// is the way to keep existing buttons.
			rightFrame.removeAllViews();
			rightFrame.addView(v);
		}
	}

	/**
	 * Adds a button to the titlebar. 
	 * If there are no other items this will be the only item.
	 * If there are other items, this button is added after them, on the far right.
	 */
	public void setAdditionalRightView(Context context, View v){
		setAdditionalRightView(context, v, true);
	}

	public void setAdditionalRightView(Context context, View v, boolean addViewRight){
		if(rightFrame == null){ //There is no right view yet, we can just use the standard setRightView logic
			setRightView(v);
		} else { //The right view exists already, so do fancier stuff.
			//Slow way of doing it. 
			//1. Remove all existing views from rightFrame
			//2. Add all views to array list in right order
			//3. Add them back to rightFrame.
			ArrayList<View> original = new ArrayList<>();
			// With frame [A, B], addViewRight true gives [A, B, v] and false gives [v, A, B].
			if(!addViewRight){
				original.add(v);
			}
			// always take the first child, since removing shifts the remaining ones down
			while(rightFrame.getChildCount() > 0){
				View child = rightFrame.getChildAt(0);
				rightFrame.removeView(child);
				original.add(child);
			}
			if(addViewRight){
				original.add(v);
			}
			for(View current : original){
				rightFrame.addView(current);
			
	    	    // Every view in the frame gets fresh wrap-content, vertically centered params. A
	    	    // view placed by setRightView keeps its default params only until a second view is
	    	    // added this way.
	    	    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    	    lp.gravity = Gravity.CENTER_VERTICAL;
				current.setLayoutParams(lp);
			}
		}
	}	

	public void removeRightView(View v){
		// Once rightFrame exists, only the frame is searched, so a view added directly to the
		// toolbar, as setRightTextButton does, is left in place.
		if(rightFrame != null){
			rightFrame.removeView(v);
		} else {
			removeView(v);
		}
	}

	public View setRightTextButton(String labelString, int buttonLayout, int textID, OnClickListener click, int icon)
	{
		// textID must name a FontTextView inside buttonLayout. The click listener goes on the
		// whole inflated layout, and setRightView replaces the frame's contents with it.
		View buttonLayoutView = inflate(getContext(), buttonLayout, null);
		FontTextView b = (FontTextView)buttonLayoutView.findViewById(textID);
		b.setText(labelString);
		buttonLayoutView.setOnClickListener(click);
		setRightView(buttonLayoutView);
		return buttonLayoutView;
	}
	
	public IconButton setRightIconButton(int buttonIconId, OnClickListener listener) {
		// Goes through setRightView, so any earlier right-frame buttons are removed.
		IconButton b = getIconButton(buttonIconId, listener);
		setRightView(b);
		return b;
	}

	public IconButton setRightIconButton(int buttonIconId, OnClickListener listener, int viewID) {
		if(viewID == 0){
			return setRightIconButton(buttonIconId, listener);
		} else {
			IconLayoutButton b = getIconLayoutButton(buttonIconId, listener);
			setRightView(b);
			return b;
		}
	}

	public View setRightIconButton(int buttonIconId, int buttonLayout, int iconID, OnClickListener click, int icon) {
		// iconID must name an ImageView inside buttonLayout, and it receives buttonIconId as its
		// image.
		View buttonLayoutView = inflate(getContext(), buttonLayout, null);
		ImageView iconView = (ImageView)buttonLayoutView.findViewById(iconID);
		iconView.setImageResource(buttonIconId);
		buttonLayoutView.setOnClickListener(click);	
		setRightView(buttonLayoutView);
		return buttonLayoutView;
	}
	
	public IconButton setLeftIconButton(int buttonIconId, OnClickListener listener, int viewId){
		if(viewId == 0){
			return setLeftIconButton( buttonIconId,  listener);
		} else {
			// Built with the shared icon layout. setLeftView then removes every existing child,
			// right frame included.
			IconLayoutButton b = getIconLayoutButton(buttonIconId, listener);
			setLeftView(b);
			return b;
		}
	}

	public IconButton setLeftIconButton(int buttonIconId, OnClickListener listener) {
		IconButton b = getIconButton(buttonIconId, listener);
		setLeftView(b);
		return b;
	}

	public void setCenterView(View view) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Clears the toolbar the same way setLeftView does, so right buttons must be added again
        // afterwards.
        removeAllViews();
        rightFrame = null;
        addView(view, lp);
	}

	public void setCenterView(View view, ViewGroup.LayoutParams lp) {
		// The caller's params are passed as given; the toolbar converts them if they are not its
		// own LayoutParams.
		removeAllViews();
		rightFrame = null;
        addView(view, lp);
	}
	
	/**
	 * When true, onTouchEvent returns false, so touches that reach the toolbar itself aren't
	 * consumed and pass back to its parent. Clicks on child views are still dispatched to the
	 * children first.
	 */
	private boolean allowClickThrough;
	@Override
	public boolean onTouchEvent(MotionEvent ev){
		if(allowClickThrough){
			return false;
		}
		return super.onTouchEvent(ev);
	}
	
	public boolean isAllowClickThrough() {
		return allowClickThrough;
	}

	public void setAllowClickThrough(boolean allowClickThrough) {
		this.allowClickThrough = allowClickThrough;
	}
	
	public void setToolbarTitleFont() {
        // Only direct TextView children get the title font, so text inside rightFrame or inflated
        // layouts is skipped. Call it after a title is set, so the title's TextView is among the
        // children.
        for (int i = 0; i < this.getChildCount(); i++) {
            final View view = this.getChildAt(i);
            if (view instanceof TextView) {
                final TextView tv = (TextView) view;
                tv.setTypeface(FontService.titleRegular());
            }
        }
    }
}
