/*
 * Shows the country picker as a bottom sheet whose dialog style comes from a theme number in its
 * arguments, and hands all list work to a CountryPickerPresenter. Once the view exists, the
 * presenter is called in a fixed order: initViews, setupList, loadCountries, setupListeners.
 */
package app.country;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.dranorex.tikchannel.R;

import app.country.picker.CountryPickerPresenter;

/**
 * setCallback must be called before the view is created; a sheet restored without it closes. The
 * callback is a plain field, not part of the arguments.
 */
public class CountryPickerSheet extends BottomSheetDialogFragment {

    public CountryPickerPresenter callback;

    /**
     * The theme travels in the arguments bundle, which the fragment keeps when it is recreated.
     */
    public static CountryPickerSheet newInstance(int theme) {
        CountryPickerSheet sheet = new CountryPickerSheet();
        Bundle bundle = new Bundle();
        bundle.putInt("theme", theme);
        sheet.setArguments(bundle);
        return sheet;
    }

    public void setCallback(CountryPickerPresenter callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why the theme is applied in
        // onCreate.
        Bundle args = getArguments();
        if (args != null) {
            // Theme 2 selects MaterialDialogStyle; any other value, including a missing key read
            // as 0, uses DialogStyle, as do absent arguments.
            int theme = args.getInt("theme", 0);
            if (theme == 2) {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.MaterialDialogStyle);

            } else {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);

            }

        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);

        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.country_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Without a presenter there is nothing to fill the layout, so the sheet closes before any
        // presenter call is made.
        if (callback == null) {
            dismiss();
            return;
        }

        callback.initViews(view);
        callback.setupList(view);
        callback.loadCountries();
        callback.setupListeners(view);

    }
}
