/*
 * Registration screen that checks the email, user name and password locally and then hands a
 * RegisterRequest to RegisterPresenter. The activity serves as the presenter's RegisterView: it
 * shows and hides a loading dialog through DialogHelper, opens Main2Activity and closes itself on
 * success, and shows an alert on error. The register button and the IME Done action on the email
 * field both lead to submitRegistration, while the login link returns to the previous screen.
 */
package com.dranorex.tikchannel.ui.register

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dranorex.tikchannel.R
import com.dranorex.tikchannel.ui.main.Main2Activity
import com.dranorex.tikchannel.network.request.RegisterRequest
import com.dranorex.tikchannel.network.response.RegisterResponse
import app.common.DialogHelper
import app.ui.register.RegisterPresenter
import app.ui.register.RegisterView

class RegisterActivity : AppCompatActivity(), View.OnClickListener, RegisterView {

    /**
     * Created in onCreate with this activity as its view, so submitRegistration must not run
     * before onCreate.
     */
    lateinit var mPresenter: RegisterPresenter


    override fun showProgress() {
        DialogHelper.getInstance().showLoading(this)
    }

    override fun hideProgress() {
        DialogHelper.getInstance().dismissLoading()
    }

    override fun onRegisterSuccess(response: RegisterResponse) {
        // The nullable lookup guards the navigation. If the email field is not in the current
        // content view, no toast is shown and the activity stays open.
        val email: EditText? = findViewById(R.id.edEmailRegister)
        if (email != null) {
            Toast.makeText(this, "Đăng kí thành công", Toast.LENGTH_SHORT).show()
            this.startActivity(
                Intent(
                    this, Main2Activity::class.java
                )
            )
            // Finishing removes this screen from the back stack, so pressing Back in Main2Activity
            // does not return to registration.
            finish()
        }
    }

    override fun onRegisterError() {
        try {
            DialogHelper.getInstance()
                .showAlert(this, "", "Đăng kí thất bại, vui lòng thử lại", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun submitRegistration() {

        val email: EditText = findViewById(R.id.edEmailRegister)
        val txtEmail = email.text.toString()

        val userName: EditText = findViewById(R.id.edUsernameRegister)
        val txtUserName = userName.text.toString()

        val password: EditText = findViewById(R.id.edPasswordRegister)
        val txtPassword = password.text.toString()

        // The checks run in order and only the first failure is reported. For example, a filled-in
        // user name with an empty password and email skips the all-empty branch and shows the
        // password error.
        if (txtUserName.isEmpty() && txtPassword.isEmpty() && txtEmail.isEmpty()) {
            Toast.makeText(this, resources.getString(R.string.txt_error_data), Toast.LENGTH_LONG)
                .show()
        } else if (txtUserName.isEmpty()) {
            Toast.makeText(this, resources.getString(R.string.txt_error_username), Toast.LENGTH_SHORT)
                .show()
        } else if (txtPassword.isEmpty()) {
            Toast.makeText(this, resources.getString(R.string.txt_error_password), Toast.LENGTH_SHORT)
                .show()
        } else if (txtEmail.isEmpty()) {
            Toast.makeText(this, resources.getString(R.string.txt_error_email), Toast.LENGTH_SHORT).show()
        } else if (!Patterns.EMAIL_ADDRESS.matcher(txtEmail).matches()) {
            Toast.makeText(this, resources.getString(R.string.txt_error_email_invalid), Toast.LENGTH_SHORT).show()
        } else {
            val requestObject = RegisterRequest()
            requestObject.setUserName(txtUserName)
            requestObject.setPassword(txtPassword)
            requestObject.setEmail(txtEmail)
            mPresenter.register(requestObject)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvLoginRegister -> {
                onBackPressed()
                finish()
            }
            R.id.btnRegister -> {
                submitRegistration()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        mPresenter = RegisterPresenter(this)

        val tvLoginText: TextView = findViewById(R.id.tvLoginRegister)
        tvLoginText.setOnClickListener(this)

        val btnRegister: Button = findViewById(R.id.btnRegister)
        btnRegister.setOnClickListener(this)

        val email: EditText = findViewById(R.id.edEmailRegister)
        email.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                // Returning true only for Done consumes that action. Other actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitRegistration()
                    handled = true
                }
                return handled
            }
        })
    }
}
