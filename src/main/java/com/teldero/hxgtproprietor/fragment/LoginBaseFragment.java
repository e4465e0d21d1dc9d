/*
 * Base for login-screen fragments, each of which must supply a title.
 */
package com.teldero.hxgtproprietor.fragment;

public abstract class LoginBaseFragment extends BaseFragment{

    public abstract String getTitle();
}
