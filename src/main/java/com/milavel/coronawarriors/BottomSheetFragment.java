/*
 * Bottom sheet dialog fragment that only inflates the bottom_sheet layout as its content; the
 * constructor and onCreate add nothing to the base class.
 */
package com.milavel.coronawarriors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetFragment extends BottomSheetDialogFragment {


    public BottomSheetFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view to its own
        // container itself.
        return inflater.inflate(R.layout.bottom_sheet, container,false);
    }
}
