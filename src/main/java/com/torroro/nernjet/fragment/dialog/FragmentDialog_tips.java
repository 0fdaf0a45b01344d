package com.torroro.nernjet.fragment.dialog;

import android.support.v4.app.DialogFragment;

/**
 * A tips dialog of the battery home; NewHomeFragment creates it and never shows it.
 */
public class FragmentDialog_tips extends DialogFragment {
}
