/*
 * An empty final subclass of BaseFragment that adds no members.
 */
package chat.listeners;

import base.BaseFragment;

public final class BaseAdapterHelper extends BaseFragment {
}
