/*
 * Empty abstract base that adds no members to BaseFragment.
 */
package com.teldero.hxgtproprietor.fragment;

public abstract class PatrolBaseFragment extends BaseFragment {
}
