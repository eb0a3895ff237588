/*
 * Interface for the video campaign detail screen's view; it declares no methods yet.
 */
package app.campaign.video

interface VideoAddDetailView {

}
