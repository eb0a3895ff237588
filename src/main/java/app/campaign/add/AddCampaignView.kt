/*
 * Interface for the add-campaign screen's view; it declares no methods yet.
 */
package app.campaign.add

interface AddCampaignView {

}
