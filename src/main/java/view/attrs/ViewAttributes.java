/*
 * Reads View attributes from one style resource and pushes each value straight into the matching
 * View setter, in the order the style's entries are indexed. Padding is the exception: values are
 * gathered into locals with flags and sentinels, then resolved once after the loop, so uniform
 * padding beats per-side values and relative start/end is applied after the absolute sides. The
 * typed array is recycled before a TextView, if the view is one, gets the same resource as its
 * text appearance.
 */
package view.attrs;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import resources.Styleables;

public abstract class ViewAttributes {

   public static final int DEFAULT_STYLE = 0;

   static {
      new AtomicInteger(1);
   }

   /**
    * Applies View attributes taken only from the given style, then, on a TextView, the same style as
    * its text appearance.
    * Padding is collected during the loop and applied once at the end.
    */
   public static void applyStyleAttributes(int defStyleAttr, View view) {
      // No AttributeSet and a zero theme attribute are passed, so defStyleAttr is used here as a
      // style resource id (the defStyleRes slot), not as a theme attribute.
      TypedArray a = view.getContext().obtainStyledAttributes(null, Styleables.VIEW, 0, defStyleAttr);
      boolean leftPaddingDefined = false;
      boolean rightPaddingDefined = false;
      // Integer.MIN_VALUE marks start and end as unread, because zero is a real padding value.
      int start = Integer.MIN_VALUE;
      boolean startPaddingDefined = false;
      boolean endPaddingDefined = false;
      int end = Integer.MIN_VALUE;
      // -1 marks each absolute padding as unread; the resolution step after the loop treats any
      // value >= 0 as set.
      int padding = -1;
      int paddingLeft = -1;
      int paddingTop = -1;
      int paddingRight = -1;
      int paddingBottom = -1;
      // getIndexCount covers only attributes the style actually defines, so setters run only for
      // present attributes and unset ones keep the view's current values.
      for (int i = 0, length = a.getIndexCount(); i < length; i++) {

         // idx is a position in Styleables.VIEW; each branch below pairs one position with the
         // setter it feeds.
         int idx = a.getIndex(i);
         if (idx == 3) {
            view.setBackground(a.getDrawable(idx));
         } else if (idx == 26) {
            view.setBackgroundTintList(a.getColorStateList(idx));
         } else if (idx == 27) {
            // A missing value defaults to 3, giving SRC_OVER; a value outside the six cases leaves
            // the tint mode unchanged.
            int mode = a.getInt(idx, 3);
            switch (mode) {
               case 3:
                  view.setBackgroundTintMode(PorterDuff.Mode.SRC_OVER);
                  break;
               case 5:
                  view.setBackgroundTintMode(PorterDuff.Mode.SRC_IN);
                  break;
               case 9:
                  view.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
                  break;
               case 14:
                  view.setBackgroundTintMode(PorterDuff.Mode.MULTIPLY);
                  break;
               case 15:
                  view.setBackgroundTintMode(PorterDuff.Mode.SCREEN);
                  break;
               case 16:
                  view.setBackgroundTintMode(PorterDuff.Mode.ADD);
                  break;
            }
         } else if (idx == 25) {
            view.setElevation(a.getDimensionPixelOffset(idx, 0));
         } else if (idx == 4) {
            // Uniform padding also raises both horizontal flags; after the loop any value >= 0
            // here overrides every per-side and relative value.
            padding = a.getDimensionPixelSize(idx, -1);
            leftPaddingDefined = true;
            rightPaddingDefined = true;
         } else if (idx == 5) {
            paddingLeft = a.getDimensionPixelSize(idx, -1);
            leftPaddingDefined = true;
         } else if (idx == 6) {
            paddingTop = a.getDimensionPixelSize(idx, -1);
         } else if (idx == 7) {
            paddingRight = a.getDimensionPixelSize(idx, -1);
            rightPaddingDefined = true;
         } else if (idx == 8) {
            paddingBottom = a.getDimensionPixelSize(idx, -1);
         } else if (idx == 23) {
            start = a.getDimensionPixelSize(idx, Integer.MIN_VALUE);
            // The flag is true only when the read differs from the sentinel, so an attribute
            // present but unresolvable counts as undefined.
            startPaddingDefined = start != Integer.MIN_VALUE;
         } else if (idx == 24) {
            end = a.getDimensionPixelSize(idx, Integer.MIN_VALUE);
            endPaddingDefined = end != Integer.MIN_VALUE;
         } else if (idx == 18) {
            view.setScrollbarFadingEnabled(a.getBoolean(idx, true));
         } else if (idx == 11) {
            view.setFadingEdgeLength(a.getDimensionPixelOffset(idx, 0));
         } else if (idx == 14) {
            view.setMinimumHeight(a.getDimensionPixelSize(idx, 0));
         } else if (idx == 13) {
            view.setMinimumWidth(a.getDimensionPixelSize(idx, 0));
         } else if (idx == 19) {
            view.setVerticalFadingEdgeEnabled(a.getBoolean(idx, true));
         } else if (idx == 17) {
            view.setScrollBarDefaultDelayBeforeFade(a.getInteger(idx, 0));
         } else if (idx == 16) {
            view.setScrollBarFadeDuration(a.getInteger(idx, 0));
         } else if (idx == 1) {
            view.setScrollBarSize(a.getDimensionPixelSize(idx, 0));
         } else if (idx == 2) {
            // Only the four listed values reach setScrollBarStyle; any other value is ignored.
            switch (a.getInteger(idx, 0)) {
               case 0:
                  view.setScrollBarStyle(0);
                  break;
               case 16777216:
                  view.setScrollBarStyle(16777216);
                  break;
               case 33554432:
                  view.setScrollBarStyle(33554432);
                  break;
               case 50331648:
                  view.setScrollBarStyle(50331648);
                  break;
            }
         } else if (idx == 15) {
            view.setSoundEffectsEnabled(a.getBoolean(idx, true));
         } else if (idx == 21) {
            // Values 0 to 6 pass through unchanged; anything else leaves text alignment as it was.
            switch (a.getInteger(idx, 0)) {
               case 0:
                  view.setTextAlignment(0);
                  break;
               case 1:
                  view.setTextAlignment(1);
                  break;
               case 2:
                  view.setTextAlignment(2);
                  break;
               case 3:
                  view.setTextAlignment(3);
                  break;
               case 4:
                  view.setTextAlignment(4);
                  break;
               case 5:
                  view.setTextAlignment(5);
                  break;
               case 6:
                  view.setTextAlignment(6);
                  break;
            }
         } else if (idx == 20) {
            // Values 0 to 5 pass through unchanged; anything else leaves text direction as it was.
            switch (a.getInteger(idx, 0)) {
               case 0:
                  view.setTextDirection(0);
                  break;
               case 1:
                  view.setTextDirection(1);
                  break;
               case 2:
                  view.setTextDirection(2);
                  break;
               case 3:
                  view.setTextDirection(3);
                  break;
               case 4:
                  view.setTextDirection(4);
                  break;
               case 5:
                  view.setTextDirection(5);
                  break;
            }
         } else if (idx == 10) {
            int v = a.getInteger(idx, 0);
            // The style value indexes VISIBLE, INVISIBLE and GONE in that order; other values are
            // ignored.
            switch (v) {
               case 0:
                  view.setVisibility(View.VISIBLE);
                  break;
               case 1:
                  view.setVisibility(View.INVISIBLE);
                  break;
               case 2:
                  view.setVisibility(View.GONE);
                  break;
            }
         } else if (idx == 22) {
            int v = a.getInteger(idx, 0);
            // Style values 0 to 3 map to LTR, RTL, INHERIT and LOCALE; other values are ignored.
            switch (v) {
               case 0:
                  view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                  break;
               case 1:
                  view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                  break;
               case 2:
                  view.setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT);
                  break;
               case 3:
                  view.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
                  break;
            }
         } else if (idx == 12 && view instanceof ImageView) {
            int id = a.getResourceId(idx, 0);
            ((ImageView) view).setImageResource(id);
         }

      }

      // Example: padding 8 with paddingLeft 4 gives 8 on all four sides, and start/end are not
      // applied at all.
      if (padding >= 0) {
         view.setPadding(padding, padding, padding, padding);
      } else {
         // Sides the style left unset keep the view's current padding. Example: only paddingTop 10
         // gives (currentLeft, 10, currentRight, currentBottom).
         if (leftPaddingDefined || rightPaddingDefined || paddingTop >= 0 || paddingBottom >= 0) {
            int left = leftPaddingDefined ? paddingLeft : view.getPaddingLeft();
            int top = (paddingTop >= 0) ? paddingTop : view.getPaddingTop();
            int right = rightPaddingDefined ? paddingRight : view.getPaddingRight();
            int bottom = (paddingBottom >= 0) ? paddingBottom : view.getPaddingBottom();
            view.setPadding(left, top, right, bottom);
         }

         // Runs after the absolute call, so a defined start or end replaces the left or right just
         // set. Top and bottom are worked out again the same way.
         if (startPaddingDefined || endPaddingDefined) {
            int left = startPaddingDefined ? start : view.getPaddingStart();
            int top = (paddingTop >= 0) ? paddingTop : view.getPaddingTop();
            int right = endPaddingDefined ? end : view.getPaddingEnd();
            int bottom = (paddingBottom >= 0) ? paddingBottom : view.getPaddingBottom();
            view.setPaddingRelative(left, top, right, bottom);
         }
      }

      // The array must not be read after recycle, so this happens only once the padding has been
      // resolved.
      a.recycle();
      // The same style resource is reused as the text appearance, so text attributes come from the
      // style read above.
      if (view instanceof TextView) {
         ((TextView) view).setTextAppearance(defStyleAttr);
      }
   }
}
