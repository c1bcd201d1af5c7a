/*
 * Shows the text as a short Toast, but only while AccessibilityManager reports accessibility as
 * enabled; otherwise it returns without showing anything.
 */
package com.lanrano.helper;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

class ACCompatibility {

	public static void announceForAccessibility(Context context, CharSequence text) {
		AccessibilityManager manager = (AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		if (!manager.isEnabled())
			return;
		
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
