/*
 * Presenter for the add-campaign screen, built with the view it serves.
 */
package app.campaign.add

class AddCampaignPresenter(addCampaignView: AddCampaignView) {

    fun openUrl(url: String) {

    }
}
