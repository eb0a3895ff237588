/*
 * Lets the sheet hand its view over in four steps: find views, build the list, load data and
 * attach listeners.
 */
package app.country.picker;

import android.view.View;

/**
 * The calls CountryPickerSheet makes once its view is created, in this order.
 */
public interface CountryPickerPresenter {
    void initViews(View view);

    void setupList(View view);

    void loadCountries();

    void setupListeners(View view);
}
