/*
 * Base type holding two FragmentContainerView references, set once in the constructor and exposed
 * as public final fields; CoordinatorFragmentBinding passes slots 2 and 3 of its mapped array as
 * fragmentTop and fragmentBottom.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainersBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentTop;

  @NonNull
  public final FragmentContainerView fragmentBottom;

  protected FragmentContainersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentTop, FragmentContainerView fragmentBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentTop = fragmentTop;
    this.fragmentBottom = fragmentBottom;
  }
}
