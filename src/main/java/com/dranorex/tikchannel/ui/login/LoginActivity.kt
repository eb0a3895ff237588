/*
 * Runs a two-step sign-in screen. The user types a name and picks a country, and LoginPresenter
 * looks the account up, answering through the LoginView callbacks. A second press of the same
 * button then saves the returned profile and opens Main2Activity. The fetched User in user is
 * compared with the typed text on every edit and click, which switches the button between "Login"
 * and "Continue". onCreate leaves at once when a saved user name already exists.
 */
package com.dranorex.tikchannel.ui.login

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dranorex.tikchannel.R
import com.dranorex.tikchannel.TikApp
import com.dranorex.tikchannel.data.User
import com.dranorex.tikchannel.network.request.LoginRequest
import com.dranorex.tikchannel.ui.main.Main2Activity
import app.country.picker.CountryPicker
import app.util.JsonUtils
import app.country.Country
import app.country.picker.CountrySelectListener
import app.NumberFormatter
import app.view.binding.ActivityLoginBinding
import app.login.LoginHelpDialog
import app.login.LoginPresenter
import app.login.LoginView
import app.common.DialogHelper
import app.common.PermissionHelper

class LoginActivity : AppCompatActivity(), View.OnClickListener, LoginView {
    override fun hideLoading() {
        DialogHelper.getInstance().dismissLoading()
    }

    override fun showLoading() {
        DialogHelper.getInstance().showLoading(this)
    }

    override fun showError() {
        try {
            DialogHelper.getInstance()
                .showAlert(this, "", "Login Fail, Please try again.", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the profile preview and keeps response in user. The button becomes "Continue" here,
     * but afterTextChanged turns it back to "Login" as soon as the typed name stops matching
     * response.userName.
     */
    override fun onLoginSuccess(response: User) {
        try {
            binding.ivAvatar.setImageURI(response.avatar)
            binding.tvUserName.text = "@${response.userName}"
            binding.tvFollowerCount.text = "${NumberFormatter.format(response.follower)} Followers"
            binding.tvFollowingCount.text = "${NumberFormatter.format(response.following)} Following"
            binding.tvLikeCount.text = "${NumberFormatter.format(response.likes)} Likes"
            user = response
            binding.btnLogin.text = "Continue"
            binding.tvFollowerCount.visibility = View.VISIBLE
            binding.tvFollowingCount.visibility = View.VISIBLE
            binding.tvLikeCount.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    lateinit var binding: ActivityLoginBinding
    lateinit var mPresenter: LoginPresenter

    /**
     * One request object serves every attempt. The country picker sets its location through
     * getRequest() and attemptLogin sets its userName, so a country picked earlier carries over to
     * later attempts.
     */
    private var request: LoginRequest = LoginRequest()
    public var user: User? = null

    fun getRequest() = request

    fun attemptLogin() {
        val userName = binding.edUsername.text.toString()

        if (userName.isNullOrEmpty()) {
            Toast.makeText(this, resources.getString(R.string.txt_error_username_password), Toast.LENGTH_LONG)
                .show()
            return
        }

        // Only the picker listener fills location, so login stays blocked until a country has been
        // chosen.
        if (request.location.isNullOrEmpty()) {
            Toast.makeText(this, resources.getString(R.string.txt_error_location_password), Toast.LENGTH_LONG)
                .show()
            return
        }

        request.userName = userName
        mPresenter.login(request)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the overlay permission is still missing on return, the alert's confirm asks for it
        // again, so the prompt can repeat until it is granted.
        if (requestCode == PermissionHelper.OVERLAY_REQUEST_CODE) {
            if (!Settings.canDrawOverlays(this)) {
                DialogHelper.getInstance().showAlert(
                    this, "", resources.getString(R.string.txt_request_permision),
                    object : DialogHelper.AlertCallback {
                        override fun onConfirm() {
                            PermissionHelper.getInstance().requestOverlayPermission(this@LoginActivity, null)
                        }

                    })
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLogin -> {
                // This is an exact string match: a fetched "alice" with "alice" typed proceeds,
                // while "Alice" starts a new lookup. A null user or a null userName compares as
                // null, never equal to the text, so user is non-null inside this branch.
                if (user?.userName == binding.edUsername.text.toString()) {

                    // The profile goes in as JSON under "user" and the name under "userName".
                    // onCreate checks "userName" on later launches. commit writes synchronously
                    // before the screen finishes.
                    val editor = TikApp.getPreferences().edit()
                    editor.putString("user", JsonUtils.toJson(user))
                    editor.commit()

                    val editor2 = TikApp.getPreferences().edit()
                    editor2.putString("userName", user!!.userName)
                    editor2.commit()
                    startActivity(Intent(this, Main2Activity::class.java))
                    finish()
                } else {
                    attemptLogin()
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = LoginPresenter(this)
        binding.btnLogin.setOnClickListener(this)
        binding.btnHelp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LoginHelpDialog().show(supportFragmentManager, "HelpLoginDialog")
            }

        })

        binding.edUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    // Keeps the label in step with what onClick will do for the current text.
                    if (user?.userName == binding.edUsername.text.toString()) {
                        binding.btnLogin.text = "Continue"
                    } else binding.btnLogin.text = "Login"
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        })

        binding.btnCountry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val picker = CountryPicker.Builder()
                picker.with(this@LoginActivity)
                picker.listener(object : CountrySelectListener {
                    override fun onCountrySelected(country: Country) {
                        // Stored as name and code joined by a hyphen, e.g. name "France" and code
                        // "FR" give "France-FR". The button shows only the name.
                        getRequest().location = country.name + "-" + country.code
                        binding.btnCountry.text = country.name
                    }

                })
                picker.canSearch(true)
                picker.build().showBottomSheet(this@LoginActivity)
            }
        })
        // This runs after all listeners are set. finish removes the login screen so Back does not
        // return to it.
        val userName = TikApp.getPreferences().getString("userName",null)

        // A saved user name means the login was already completed
        if (!(userName.isNullOrEmpty())){
            startActivity(Intent(this, Main2Activity::class.java))
            finish()
        }
    }


}
