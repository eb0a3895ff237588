/*
 * Collects a person name and feedback text from the fragment_feedback layout and sends them
 * through RetrofitClient. onViewCreated binds the two EditText fields and the button, and the
 * click handler requires non-empty feedback text before it calls postFeedback. postFeedback runs
 * the request on the io scheduler and handles the result on the main thread. On success it shows a
 * toast and clears both fields; errors go only to the shared ThrowableLogger.
 */
package com.dranorex.tikchannel.ui.main.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.dranorex.tikchannel.R
import com.dranorex.tikchannel.network.RetrofitClient
import com.dranorex.tikchannel.network.request.FeedbackRequest
import app.util.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class FeedbackFragment : Fragment() {

    /**
     * Bound in onViewCreated. The success callback in postFeedback clears both lateinit fields, so
     * they must be set before any request completes.
     */
    lateinit var editTextTextMultiLine: EditText

    lateinit var editTextTextPersonName: EditText

    companion object {
        fun newInstance() = FeedbackFragment()
    }

    fun postFeedback(personName:String, feedback: String) {
        val client = RetrofitClient.getClient
        val request = FeedbackRequest(
            personName,
            feedback
        )
        // The emitted FeedbackRequest is not used beyond triggering the success toast.
        // observeOn(mainThread) is what lets the callback change the EditText views.
        client.feedback(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<FeedbackRequest> {
                ToastUtils.show("Feedback Success. Thanks")
                editTextTextPersonName.setText("")
                editTextTextMultiLine.setText("")
            }, ThrowableLogger.instance)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnFeedback: Button = view.findViewById<Button>(R.id.btnFeedback)
        editTextTextMultiLine = view.findViewById<EditText>(R.id.editTextTextMultiLine)
        editTextTextPersonName = view.findViewById<EditText>(R.id.editTextTextPersonName)
        btnFeedback.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                try {
                    val feedbackText = editTextTextMultiLine.text
                    // Only the feedback body is checked, so an empty person name is still sent as
                    // an empty string.
                    if (feedbackText.isEmpty()){
                        ToastUtils.show("Please enter your feedback content.thanks")
                        return
                    }
                    postFeedback(editTextTextPersonName.text.toString(),editTextTextMultiLine.text.toString())

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Error handler that only prints the stack trace and is shared through a single instance, so a
     * failed request shows nothing to the user.
     */
    private class ThrowableLogger : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }

        companion object {

            val instance: FeedbackFragment.ThrowableLogger =
                ThrowableLogger()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
