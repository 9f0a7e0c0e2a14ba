package android2.support.v7.recyclerview;

public final class R {
	public static final class styleable {
		public static final int[] RecyclerView;
		public static final int RecyclerView_android_descendantFocusability = 1;
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 2;
		public static final int RecyclerView_reverseLayout = 3;
		public static final int RecyclerView_spanCount = 4;
		public static final int RecyclerView_stackFromEnd = 5;
		static {
			RecyclerView = new int[] { 16842948, 16842993, 2130837694, 2130837793,
					2130837806, 2130837812 };
		}
	}
	public static final class id {
		public static final int item_touch_helper_previous_elevation = 2131165290;
	}
	public static final class dimen {
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131034220;
		public static final int item_touch_helper_swipe_escape_max_velocity = 2131034221;
		public static final int item_touch_helper_swipe_escape_velocity = 2131034222;
	}
	public static final class attr {
		public static final int layoutManager = 2130837694;
		public static final int reverseLayout = 2130837793;
		public static final int spanCount = 2130837806;
		public static final int stackFromEnd = 2130837812;
	}
}
