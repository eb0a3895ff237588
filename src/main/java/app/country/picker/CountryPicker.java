/*
 * Drives a country bottom sheet. showBottomSheet makes a CountryPickerSheet with this as its
 * presenter, and the sheet calls initViews, setupList, loadCountries and setupListeners in turn.
 * countries holds every country sorted by name, and shownCountries holds the filtered subset
 * handed to the adapter. search rebuilds that subset and refreshes the adapter. The call order
 * matters, since loadCountries ends in search, which needs the adapter from setupList.
 */
package app.country.picker;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranorex.tikchannel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.country.Country;
import app.country.CountryAdapter;
import app.country.CountryPickerSheet;

/**
 * Shows every ISO country, named in English and sorted by name, in a CountryPickerSheet. A pick is
 * handed to the listener and closes the sheet. The search field is shown only when canSearch.
 */
public class CountryPicker implements CountryPickerPresenter {

    public Context context;
    public CountrySelectListener listener;
    public boolean canSearch;

    public List<Country> countries = new ArrayList<>();
    /**
     * search refills this list in place, so it stays the same object that setupList passed to the
     * adapter.
     */
    public List<Country> shownCountries = new ArrayList<>();
    public CountryPickerSheet sheet;
    public CountryAdapter adapter;
    public EditText searchEditText;
    public RecyclerView countriesRecyclerView;

    public CountryPicker(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.canSearch = builder.canSearch;
    }

    public void showBottomSheet(AppCompatActivity activity) {
        // Each call makes a new sheet and overwrites sheet, so the selection callback always
        // dismisses the latest one.
        sheet = CountryPickerSheet.newInstance(0);
        sheet.setCallback(this);
        sheet.show(activity.getSupportFragmentManager(), "country_picker");
    }

    @Override
    public void initViews(View view) {
        searchEditText = view.findViewById(R.id.country_code_picker_search);
        countriesRecyclerView = view.findViewById(R.id.countries_recycler_view);
        // Hidden or not, the field still gets its watcher in setupListeners. When it is hidden,
        // the list stays unfiltered.
        searchEditText.setVisibility(canSearch ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupList(View view) {
        adapter = new CountryAdapter(view.getContext(), shownCountries, new CountrySelectListener() {
            @Override
            public void onCountrySelected(Country country) {
                listener.onCountrySelected(country);
                sheet.dismiss();
            }
        }, 0);
        countriesRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        countriesRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadCountries() {
        // Clearing first keeps a second load from doubling every entry.
        countries.clear();
        for (String code : Locale.getISOCountries()) {
            // An empty language with the region code gives a locale for that region alone, named
            // in English. Only code and name vary, and the other Country arguments are the same
            // for every entry.
            String name = new Locale("", code).getDisplayCountry(Locale.ENGLISH);
            countries.add(new Country(code, name, "", -1, null));
        }
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                // Comparison goes char by char after case folding, so a name starting with a
                // non-ASCII letter sorts after those starting with Z.
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        // An empty query matches every name, so the adapter starts with the full sorted list.
        search("");
    }

    @Override
    public void setupListeners(View view) {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
    }

    // Keeps the countries whose name contains the query, ignoring case.
    public void search(String query) {
        // Both sides are lowered with English rules, so the query IN matches India and also
        // Argentina.
        String text = query.toLowerCase(Locale.ENGLISH);
        shownCountries.clear();
        for (Country country : countries) {
            if (country.getName().toLowerCase(Locale.ENGLISH).contains(text)) {
                shownCountries.add(country);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * build copies the three fields as set, with no checks. An unset listener stays null and
     * canSearch stays false.
     */
    public static class Builder {
        public Context context;
        public CountrySelectListener listener;
        public boolean canSearch;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(CountrySelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder canSearch(boolean canSearch) {
            this.canSearch = canSearch;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
