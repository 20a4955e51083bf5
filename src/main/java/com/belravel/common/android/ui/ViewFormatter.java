package com.belravel.common.android.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.config.BaseConfig;

public class ViewFormatter 
{
	
	
	/**
	 * Format a TextView based on an id in the layout.
	 * Sets the passed in string as the text.
	 * @param id Must be id of TextView ui element!
	 * @param displayText
	 */
	public FontTextView formatTextView(Activity activity, int id, String displayText)
	{
		return formatTextView(activity, id, displayText, false);
	}
	
	public FontTextView formatTextView(Activity activity, int id, String displayText, boolean forceDisplay)
	{
		return formatTextView((FontTextView)activity.findViewById(id), displayText, forceDisplay);
	}
	
	public FontTextView formatTextView(FontTextView textView, String displayText)
	{
		return formatTextView(textView, displayText, false);
	}
	/**
	 * Format a TextView with the passed in display text.
	 * If forceDisplay is true, the TextView is shown when the text is not empty and hidden when it is empty.
	 * @param textView
	 * @param displayText
	 * @param forceDisplay
	 */
	public FontTextView formatTextView(FontTextView textView, String displayText, boolean forceDisplay)
	{
		if(textView != null)
		{
			if((displayText == null || displayText.length()==0) && forceDisplay)
			{
				textView.setVisibility(View.GONE);
				
			}
			else
			{
				// With forceDisplay false this also runs for null or empty text: the text is
				// cleared and the view keeps its current visibility.
				textView.setText(displayText);
				if(forceDisplay)
				{
					textView.setVisibility(View.VISIBLE);
				}
			}
		}
		return textView;
	}
	
	/**
	 * Format a TextView based on an id in the layout.
	 * Sets the passed in string as the text.
	 * @param id Must be id of TextView ui element!
	 */
	public FontTextView formatTextView(View view, int id, String displayText)
	{
		return formatTextView(view, id, displayText, false);
	}
	
	/**
	 * Format a TextView based on an id in the layout.
	 * Sets the passed in string as the text.
	 * Also sets the provided background color
	 * @param id Must be id of TextView ui element!
	 */
	public FontTextView formatTextView(View view, int id, String displayText, int backgroundColor)
	{
		return formatTextView(view, id, displayText, false, backgroundColor);
	}
	public FontTextView formatTextView(View view, int id, String displayText, boolean visibility, int backgroundColor)
	{
		FontTextView v = (FontTextView) view.findViewById(id);
		// The shared overload checks for null only after this call, so id has to resolve to a view
		// in this layout.
		v.setBackgroundColor(backgroundColor);
		return formatTextView(v, displayText, visibility);
	}

	public FontTextView formatTextView(View view, int id, String displayText, boolean forceDisplay)
	{
		FontTextView textView = (FontTextView) view.findViewById(id);
		return formatTextView(textView, displayText, forceDisplay);
	}

	public FontTextView formatTextView(View view, int id, int displayId)
	{
		FontTextView fontTextView = (FontTextView)view.findViewById(id);
		// A resource id of 0 means no resource, so the current text stays unchanged.
		if (fontTextView != null && displayId != 0)
		{
			fontTextView.setText(displayId);
		}
		return fontTextView;
	}

	public FontTextView formatTextView(FontTextView view, int sizeInDp) {
		// The size is in dp, so it scales with screen density but not with the user's font-size
		// setting the way sp would.
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeInDp);
		return view;
	}

	public Button formatButton(View view, int id, String displayText)
	{
		Button button = (Button)view.findViewById(id);
		// A null label keeps the button's existing text.
		if(displayText != null && button != null)
		{
			button.setText(displayText);
		}
		return button;
	}

	public ImageView formatImageView(ImageView imageView, Bitmap image)
	{
		return formatImageView(imageView, image, false);
	}	
	
	public ImageView formatImageView(ImageView imageView, Bitmap image, boolean forceDisplay)
	{
		if(imageView != null)
		{
			// A null bitmap always hides the view and a non-null one always shows it.
			if(image == null)
			{
				imageView.setVisibility(View.GONE);
			}
			else
			{
				// on Gingerbread, remove the old bitmap from
				// the cache first
				if(BaseConfig.IS_GINGERBREAD)
				{
					// On Gingerbread, this view's ThumbnailCache reference to the old bitmap is
					// dropped before setImageBitmap replaces the drawable. Afterwards getDrawable
					// returns the new bitmap and the old one could no longer be found.
					if(imageView.getDrawable() != null && imageView.getDrawable() instanceof BitmapDrawable)
					{
						BitmapDrawable d = (BitmapDrawable)imageView.getDrawable();
						
						ThumbnailCache.removeReference(d.getBitmap(), imageView);
					}
						
				}
				
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageBitmap(image);
				
				if(BaseConfig.IS_GINGERBREAD)
				{
					// The new bitmap is registered against this view only after it is set. The
					// next call releases it through the removal above.
					ThumbnailCache.addReference(image, imageView);
				}
			}
			
		}
		return imageView;
	}
	
	public ImageView formatImageView(View view, int id, Bitmap image)
	{
		return formatImageView(view, id, image, false);
	}
	
	public ImageView formatImageView(View view, int id, Bitmap image, boolean forceDisplay)
	{
		ImageView imageView = (ImageView) view.findViewById(id);
		return formatImageView(imageView, image, forceDisplay);
	}
	
	public ImageView formatImageView(Activity activity, int id, Bitmap image)
	{
		return formatImageView(activity, id, image, false);
	}

	public ImageView formatImageView(Activity activity, int id, Bitmap image, boolean forceDisplay)
	{
		ImageView imageView = (ImageView) activity.findViewById(id);
		return formatImageView(imageView, image);
	}
	
	public ImageView formatImageView(ImageView view, int displayId)
	{
		// A resource id of 0 leaves the current image in place.
		if(view != null && displayId != 0)
		{
			view.setImageResource(displayId);
		}
		return view;
	}

	public ImageView formatImageView(ImageView view, String displayUri)
	{
		// A null or empty string leaves the current image in place, and Uri.parse never sees empty
		// input.
		if(view != null && displayUri != null && !displayUri.isEmpty())
		{
			Uri imageUri = Uri.parse(displayUri);
			view.setImageURI(imageUri);
		}
		return view;
	}

	public ImageView formatImageView(Activity activity, int id, int displayId)
	{
		ImageView view = (ImageView) activity.findViewById(id);
		return formatImageView(view,displayId);
	}
	
	public ImageView formatImageView(View view, int id, int displayId)
	{
		ImageView imageView = (ImageView)view.findViewById(id);
		return formatImageView(imageView, displayId);
	}
	
	public ImageView formatImageView(View view, int id, String displayUri)
	{
		ImageView imageView = (ImageView)view.findViewById(id);
		return formatImageView(imageView, displayUri);
	}

	public View setViewVisibility(View view, int visibility){
		// If the id is not found, nothing happens and null is returned.
		if (view != null)
			view.setVisibility(visibility);
		return view;
	}

	public View setViewVisibility(Activity activity, int id, int visibility)
	{
		return setViewVisibility(activity.findViewById(id), visibility);
	}
	public View setViewVisibility(View view, int id, int visibility) {
		return setViewVisibility(view.findViewById(id), visibility);
	}
}
