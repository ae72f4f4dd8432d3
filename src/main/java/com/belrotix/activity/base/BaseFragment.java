/*
 * Base fragment giving subclasses a shared ListView field, null until set.
 */
package com.belrotix.activity.base;

import android.support.v4.app.Fragment;
import android.widget.ListView;

public abstract class BaseFragment extends Fragment {
	protected ListView layout_view = null;
}
