/*
 * A one-method callback for a chosen country, which CountryPicker also uses for its own adapter.
 */
package app.country.picker;

import app.country.Country;

/**
 * Receives the country picked in the CountryPicker sheet.
 */
public interface CountrySelectListener {
    void onCountrySelected(Country country);
}
