/*
 * Turns stored default events into on-screen campaign forms. refreshEvents reloads campaigns when
 * the stored last-update time is stale. trackEvent shows a single event. onEventDisplay walks the
 * triggered events whose campaign is still loaded. Each display goes through show, which fetches
 * the form, applies branding, banner position and any theme from the shared settings, then asks
 * the campaign manager to display it on the main thread.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.dispatcher

import com.lorrovia.sdk.ubform.LorroviaInternal
import com.lorrovia.sdk.ubform.LorroviaInternalInterface
import com.lorrovia.sdk.ubform.db.campaign.defaultevent.DefaultEventDao
import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.DefaultEvent
import com.lorrovia.sdk.ubform.sdk.banner.BannerPosition
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignService
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DefaultEventDispatcher(
    private val campaignService: CampaignService,
    private val campaignManager: CampaignManager,
    private val coroutineScope: CoroutineScope,
    private val defaultEventDao: DefaultEventDao
) : EventDispatcher {
    private val settings: LorroviaInternalInterface = LorroviaInternal.getSettings()

    override suspend fun refreshEvents() {
        // Only the first emission of each flow is read, so the call finishes after one time check
        // and, if that is stale, one campaign load whose result is not kept.
        val lastUpdate = defaultEventDao.getLastUpdateTime().first()
        // Campaigns are refreshed at most once every 12 hours
        if (System.currentTimeMillis() - lastUpdate > 43200000L) {
            campaignManager.getCampaigns().first()
        }
    }

    override suspend fun trackEvent(mappedEvent: DefaultEvent) { // Dispatch default event on background thread.
        // Calling await right after async suspends the caller until the form is shown or rejected,
        // while the work itself runs on IO in the dispatcher's scope.
        coroutineScope.async(Dispatchers.IO) {
            show(mappedEvent)
        }.await()
    }

    override fun onEventDisplay() {
        coroutineScope.launch(Dispatchers.IO) {
            val campaigns = defaultEventDao.getTriggeredEvents().first()
            // An empty triggered list ends the job before any campaigns or forms are loaded.
            if (campaigns.isEmpty()) return@launch
            val allCampaigns = campaignManager.getCampaigns().first()
            val events = defaultEventDao.getEvents(campaigns).first()
            events.forEach { event ->
                val campaign = allCampaigns.firstOrNull {
                    it.campaignId == event.campaignId
                }
                // Events whose campaign id is absent from the current campaign list are skipped
                // without notice.
                if (campaign != null) {
                    val isShown = show(event)
                    if (isShown) {
                        val campaignId = event.campaignId
                        // After a successful display the campaign is marked shown and its
                        // last-shown time is stored in seconds, for example 5250 ms becomes "5".
                        defaultEventDao.setValue(true, "${campaignId}CampaignShown:", true).first()
                        defaultEventDao.onCampaignShown().first()
                        val timeMilli = Calendar.getInstance().timeInMillis
                        defaultEventDao.setValue(true, "${campaignId}CampaignLastShownTime:", (timeMilli / 1000).toString()).first()
                    }
                }
            }
        }
    }

    private suspend fun show(event: DefaultEvent): Boolean {
        val formFlow = campaignService.getForm(event.formId!!, ConcurrentHashMap())
        // A failing or empty form flow yields null, so the event counts as not shown instead of
        // throwing.
        val formModel = runCatching { formFlow.first() }.getOrNull() ?: return false
        var isShown = false
        // Any position other than exactly "top", null included, puts the banner at the bottom.
        var modifiedForm = formModel.copy(hasBranding = settings.hasBranding(), bannerPosition = if (event.position == "top") BannerPosition.TOP else BannerPosition.BOTTOM)
        settings.getTheme()?.let { theme ->
            modifiedForm = modifiedForm.mergeTheme(theme)
        }
        withContext(Dispatchers.Main) {
            if ("sdk" == "unity") {
                isShown = true
                settings.getUnityListener()?.let {
                    event.campaignId!!
                }
            } else {
                isShown = campaignManager.showCampaign(modifiedForm, event.campaignId!!, null)
            }
        }
        return isShown
    }
}
