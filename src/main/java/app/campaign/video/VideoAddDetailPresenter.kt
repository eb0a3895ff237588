/*
 * Presenter for the video campaign detail screen, which takes campaign requests and URLs.
 */
package app.campaign.video

import com.dranorex.tikchannel.network.request.CampaignRequest

class VideoAddDetailPresenter(videoAddDetailView: VideoAddDetailView) {
    fun submitCampaign(request: CampaignRequest) {

    }

    fun openUrl(url: String) {

    }

}
