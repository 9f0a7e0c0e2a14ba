/*
 * Declares what a card view exposes: its view, background and padding flags, and setters for
 * shadow padding, background and minimum size.
 */
package android2.support.v7.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

interface CardViewDelegate {
	void setShadowPadding(int left, int top, int right, int bottom);
	void setCardBackground(Drawable background);
	View getCardView();
	boolean getUseCompatPadding();
	boolean getPreventCornerOverlap();
	Drawable getCardBackground();
	void setMinWidthHeightInternal(int width, int height);
}
