/*
 * Keeps one LoginRequest across the country picker and the submit button. The picker fills the
 * location, and submit checks it, adds TikApp's user name and passes the request to
 * LoginPresenter. The presenter answers through the LoginView methods here: loading, error or
 * success. An analytics event marks each step. The finish button leaves without setting a result.
 */
package com.dranorex.tikchannel.ui.main

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.dranorex.tikchannel.TikApp
import com.dranorex.tikchannel.data.User
import com.dranorex.tikchannel.network.request.LoginRequest
import app.country.Country
import app.country.picker.CountryPicker
import app.common.DialogHelper
import app.login.LoginPresenter
import app.login.LoginView
import app.view.binding.ActivityUpdateLocationBinding

/**
 * Lets the user pick a country and sends it through LoginPresenter.login; on success it finishes
 * with RESULT_OK for Main2Activity, which starts it with request code 2.
 */
class UpdateLocationActivity : AppCompatActivity(), LoginView {

    private lateinit var presenter: LoginPresenter
    private lateinit var binding: ActivityUpdateLocationBinding
    /**
     * Filled in stages: location by the picker, userName at submit; the same instance is resent on
     * each retry.
     */
    val request = LoginRequest()
    /**
     * Set in onCreate; the ?. calls skip logging while it is null.
     */
    private var analytics: FirebaseAnalytics? = null

    override fun showLoading() {
        DialogHelper.getInstance().showLoading(this)
    }

    override fun hideLoading() {
        DialogHelper.getInstance().dismissLoading()
    }

    override fun showError() {
        try {
            val bundle = Bundle()
            bundle.putString("lc", request.location)
            analytics?.logEvent("update_lc_fail", bundle)
            // The screen stays open after an error, so the user can submit again.
            DialogHelper.getInstance().showAlert(this, "", "Request Fail, Please try again.", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLoginSuccess(response: User) {
        val bundle = Bundle()
        bundle.putString("lc", request.location)
        analytics?.logEvent("update_lc_success", bundle)
        Toast.makeText(this,"Success. Thanks", Toast.LENGTH_SHORT).show()
        // Only this path sets RESULT_OK; the finish button or Back leaves Main2Activity with the
        // default RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analytics = FirebaseAnalytics.getInstance(this)
        // Leaves without calling setResult.
        binding.btnFinish.setOnClickListener { v: View? ->
            val bundle = Bundle()
            analytics?.logEvent("finish_lc", bundle)
            finish()
        }
        presenter = LoginPresenter(this)
        binding.btnCountry.setOnClickListener { v: View? ->
            val picker = CountryPicker.Builder()
            picker.with(this)
            picker.listener { country: Country ->
                request.location = country.name + "-" + country.code
                binding.btnCountry.text = country.name
            }
            picker.canSearch(true)
            val countryPicker = picker.build()
            countryPicker.showBottomSheet(this)
        }
        binding.btnSubmit.setOnClickListener { v: View? ->
            if (request.location == null || request.location.isEmpty())
                Toast.makeText(this@UpdateLocationActivity,"Please select location",Toast.LENGTH_SHORT).show()
            else {
                val user = TikApp.getUser()
                // Sends a null userName when TikApp has no user.
                request.userName = if (user != null) user.userName else null
                presenter.login(request)
            }
            // Logged on every tap, including taps stopped by the empty-location check.
            val bundle = Bundle()
            bundle.putString("lc", request.location)
            analytics?.logEvent("choose_lc", bundle)
        }
    }
}
