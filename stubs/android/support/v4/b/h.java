// Stand-in for the obfuscated support library's Fragment (android.support.v4.b.h). It hands on
// to the platform's android.app.Fragment and maps its lifecycle onto the names the app overrides.
package android.support.v4.b;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h extends Fragment {
    /** The fragment manager this fragment is attached to. */
    protected m B;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        B = new m(getFragmentManager());
        a(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        d(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        p();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        a();
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(Context context) {
    }

    public void a(Bundle savedInstanceState) {
    }

    public void a() {
    }

    public void d(Bundle outState) {
    }

    public void p() {
    }

    public final Context f() {
        return getContext();
    }

    public final android.app.Activity g() {
        return getActivity();
    }

    public final android.content.res.Resources h() {
        return getResources();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void e(Bundle args) {
        setArguments(args);
    }
}
