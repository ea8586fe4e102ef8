package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import net.rim.device.api.system.EncodedImage;
import net.rim.device.api.util.MultiMap;
import net.rim.device.apps.internal.browser.mango.api.FetchRequest;
import net.rim.device.apps.internal.browser.mango.api.FetchRequestCallback;
import net.rim.device.apps.internal.browser.mango.api.ImageUnavailableException;
import net.rim.device.apps.internal.browser.mango.api.MemoryHog;
import net.rim.device.apps.internal.browser.mango.api.NoCopyByteArrayInputStream;
import net.rim.device.apps.internal.browser.mango.api.RimOptionProvider;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.api.SafeEventListener;
import net.rim.device.apps.internal.browser.mango.api.events.DocumentProgressEvent;
import net.rim.device.apps.internal.browser.mango.common.DebugLog;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.w3c.events.CustomEvent;

import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;

/**
 * A class that processes image fetching while providing event notification.
 */
final class ImageLoader
implements FetchRequestCallback, MemoryHog, SafeEventListener
{
    // Placed in the hashtable when a load fails for future reference.
    private static final Object failedMarker;

    // Thrown whenever an image is unavailable.
    private static final ImageUnavailableException unavailableException;

    // The parent document.
    private DocumentEvent eventDocument;

    // The UI window.
    private RimWindow window;

    // If window is an option provider, store it here.
    private RimOptionProvider optionProvider;

    // Map image request->target(s).
    private MultiMap requestTargets;

    // Map url->request for all pending images we need to
    // fetch.
    private Hashtable pendingRequests;

    // Map image URLs->images.
    // Failure is mapped to failedMarker.
    private Hashtable loadedImages;

    // True when object has shutdown.
    private boolean isShutDown;

    static
    {
        // Sentinel: in loadedImages, only this object means a failed load.
        failedMarker = new Object();
        // One shared exception is thrown for every refusal, so its stack trace shows where it was
        // created, not where it was thrown.
        unavailableException = new ImageUnavailableException();
    }

    ImageLoader(RimWindow window, DocumentEvent eventDocument)
    {
        // Save attributes.

        this.window = window;

        // Without an option provider, the option checks in fetchImage are skipped and the fetch is
        // allowed.
        this.optionProvider = window instanceof RimOptionProvider ?
                (RimOptionProvider)window : null;
        this.eventDocument = eventDocument;

        // Create tables.

        loadedImages = new Hashtable();
        pendingRequests = new Hashtable();

        // Requests are the keys; the targets are the values.

        requestTargets = new MultiMap();
    }

    // --------------------------------
    // Public integral methods
    // --------------------------------

    /**
     * @return  The count of pending image requests.
     */
    final synchronized int pendingRequestCount()
    {
        // Counts distinct urls, not the targets waiting on them.
        return pendingRequests.size();
    }

    /**
     * Shut it down and abort all pending requests.
     */
    final synchronized void shutdown()
    {
        // Set first, so fetchImage makes no new requests and completion handlers stop dispatching
        // events.
        isShutDown = true;

        for (Enumeration e = pendingRequests.elements(); e.hasMoreElements(); )
        {
            ((FetchRequest)e.nextElement()).abort();
        }
    }

    /**
     * Fetch the image specified by the input url.
     *
     * @param target            The event target notified when the
     *                          image has loaded or failed.
     *
     * @param url               The url of the image.
     *
     * @param optionFlags       Flags controlling whether and how the
     *                          image is fetched.
     *
     * @return                  The image if already loaded, else
     *                          <code>null</code> while pending.
     */
    final EncodedImage fetchImage(EventTarget target, String url, int optionFlags)
    throws ImageUnavailableException
    {

        // Cursor variables.
        FetchRequest request;

        synchronized(this)
        {
            // A null url is refused before any table lookup, since Hashtable rejects null keys.
            if (url == null)
            {
                throw unavailableException;
            }

            // Scan for already fetched image.

            Object cache = loadedImages.get(url);

            // Return if successfully loaded.

            if (cache instanceof EncodedImage)
            {
                // A cached image is returned without checking the options or the target.
                return (EncodedImage)cache;
            }

            // Fail if we previously failed.

            if (cache != null)
            {
                // Anything other than the failure marker is unexpected.

                if (cache != failedMarker)
                {
                    DebugLog.permaLog(1112100167);
                }

                throw unavailableException;
            }

            // Unless fetching is forced, honour the options.

            if ((optionFlags & 1) == 0)
            {
                // Bit 1 forces the fetch. Without it, option 5 reading false refuses every fetch,
                // and option 4 reading false refuses fetches with bit 2 or 4 set. An unset (null)
                // option refuses nothing.
                if (optionProvider != null &&
                        Boolean.FALSE.equals( optionProvider.getBooleanOption(5) ) )
                {
                    throw unavailableException;
                }

                if ((optionFlags & 6) != 0 &&
                        optionProvider != null &&
                        Boolean.FALSE.equals( optionProvider.getBooleanOption(4) ) )
                {
                    throw unavailableException;
                }
            }

            // Sanity check the event target.

            if (target == null)
                throw unavailableException;

            // Lookup and registration happen under one lock, so two calls for the same url share
            // one request and both targets are notified.
            request = (FetchRequest)pendingRequests.get(url);

            // If we already have a request in progress,
            // just add this event as a notifier target.

            if (request != null)
            {
                // Add to the multi-map.

                requestTargets.add(request, target);

                // Signal pending still.

                return null;
            }

            // Generate a fetch request and add it.  Note that if
            // we are shutdown, no request is made and null is returned.

            if (!isShutDown)
            {
                // Make a request object if possible.

                if (window != null)
                    request = window.makeFetchRequest();

                // Targets are registered before the fetch starts, so the completion can find them.
                // With no window, or after shutdown, null is returned and no event will follow.
                if (request != null)
                {
                    // Add to global collections.

                    requestTargets.add(request, target);
                    pendingRequests.put(url, request);
                }
            }
        }

        // Process image; only if one exists.

        if (request != null)
        {
            // Request type based on the option flags.

            int requestType;

            // Bit 4 takes precedence over bit 2; flags 6 give type 4, and flags 0 or 1 give type
            // 2.
            if ((optionFlags & 4) != 0)
            {
                requestType = 4;
            }
            else if ((optionFlags & 2) != 0)
            {
                requestType = 3;
            }
            else
            {
                requestType = 2;
            }

            // The request is started outside the lock. It is already in pendingRequests, so
            // concurrent callers for this url join it instead of starting another.
            request.setRequestData(requestType, "GET", url, null);

            request.fetch(this);
        }

        // Return null signaling a pending state.

        return null;
    }


    // --------------------
    // Private methods
    // --------------------

    /**
     * Discover and return the image in the input stream.
     * 
     * @param in    The input stream to check for an image.
     * @return      The image found there, or <code>null</code>
     *              if not found.
     */
    private static EncodedImage streamToEncodedImage(InputStream in)
    {
        // Read the image data.

        byte[] imageData;
        try
        {
            imageData = NoCopyByteArrayInputStream.streamToBytes( in, null );
            // Undecodable data makes createEncodedImage throw IllegalArgumentException, which is
            // reported as null like a read failure.
            return EncodedImage.createEncodedImage(imageData, 0, imageData.length);
        }
        catch (IOException e)
        {
            // Null is returned; no image.  Note, do NOT close
            // the input stream here; that is the caller's
            // responsibility.
        }
        catch (IllegalArgumentException e)
        {
        }

        return null;
    }

    // ---------------------------------------------------
    // EventListener-based interface implementation
    // ---------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public final void handleEvent(Event event)
    {
    }

    // -------------------------------------------------------
    // FetchRequestCallback interface implementation
    // -------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isRedirectAllowed(FetchRequest request,
            String location)
    {
        // Redirects are always allowed.

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void handleRequestComplete(FetchRequest request,
            boolean fetchIsOK)
    {
        // The event information.

        EventTypes.EventInfo eventToFire = null;
        Vector imageTargets = null;

        // The image received.

        EncodedImage image = null;

        // Deallocate the request before returning.

        try
        {
            String url = request.getRequestUri();

            // Aborted fetches fire abort and other failures fire error; a completed fetch fires
            // load only for status 200 with decodable data.
            if (!fetchIsOK)
            {
                if (request.wasAborted())
                {
                    // If aborted, go and fire an abort event.
                    eventToFire = EventTypes.HTML_ABORT;
                }
                else
                {
                    eventToFire = EventTypes.HTML_ERROR;
                }
            }
            else
            // Handle loading event.
            {
                // If we have a successful code (OK) then
                // go get the image.

                if (request.getResponseCode() == 200)
                {
                    image = streamToEncodedImage(request.getResponseStream());
                }

                // Fire a load if we got an image, else fire an error.

                if (image != null)
                {
                    eventToFire = EventTypes.HTML_LOAD;
                }
                else
                {
                    eventToFire = EventTypes.HTML_ERROR;
                }
            }

            // Update global collections.

            synchronized (this)
            {
                // Failures are cached too, so later fetchImage calls for this url throw instead of
                // fetching again.
                loadedImages.put(url, image != null ? (Object) image
                        : (Object) failedMarker);

                pendingRequests.remove(url);
            }
        }
        finally
        {
            // Release the request.

            request.shutdown();
        }

        // Now fire a document progress event signalling
        // how far along we are with loading images.

        if (!isShutDown)
        {
            // Generate an event.

            DocumentProgressEvent progressEvent = (DocumentProgressEvent)(eventDocument
                    .createEvent(EventTypes.GROUP_PROGRESS));

            // Compute the number of images in the collection.

            long loadedImageCount = loadedImages.size();
            // Failed loads count as loaded; 3 finished entries (one failed) and 2 pending report 3
            // of 5.
            long totalImageCount = loadedImageCount + pendingRequestCount();

            progressEvent
                    .initDocumentProgressEvent(
                            EventTypes.PROGRESS_PROGRESS.getType(),
                            EventTypes.PROGRESS_PROGRESS.canBubble(),
                            EventTypes.PROGRESS_PROGRESS.isCancelable(), true,
                            loadedImageCount, totalImageCount,
                            2);

            // Now fire the event to the document.

            ((EventTarget) eventDocument).dispatchEvent(progressEvent);
        }

        // Now dispatch the load or failure event for
        // each target that had this request embedded,
        // storing the list of targets for eventual
        // firing of the global notifier.  Note that
        // we exit if we are shut down.
        Vector imageTargetsBuffer = new Vector();

        // Events are dispatched outside the lock. Shutdown is checked per target, so a shutdown
        // during dispatch stops the remaining targets and suppresses the image-ready event.
        for (Enumeration e = requestTargets.elements(request); e
                .hasMoreElements();)
        {
            EventTarget eventTarget = (EventTarget) e.nextElement();

            imageTargetsBuffer.addElement(eventTarget);

            // Each target gets its own event object, since each is dispatched separately.
            Event imageEvent = eventDocument.createEvent("HTMLEvents");
            imageEvent.initEvent(eventToFire.getType(),
                    eventToFire.canBubble(), eventToFire.isCancelable());

            // Now break if we have been shutdown.

            synchronized (this)
            {
                if (isShutDown)
                    break;
            }

            // Now dispatch the event to the current event target.

            eventTarget.dispatchEvent(imageEvent);
        }

        imageTargets = imageTargetsBuffer;

        // If not shut down, fire image ready global event.

        if (!isShutDown)
        {
            // Create an image ready event.

            CustomEvent ie = (CustomEvent)(eventDocument.createEvent(EventTypes.GROUP_IMAGE));
            // The event carries the targets collected above, the ones that were waiting on this
            // request.
            ie.initCustomEventNS(
                    null,
                    EventTypes.IMAGE_READY_CONGLOMERATE.getType(),
                    EventTypes.IMAGE_READY_CONGLOMERATE.canBubble(),
                    EventTypes.IMAGE_READY_CONGLOMERATE.isCancelable(),
                    imageTargets );

            ((EventTarget) eventDocument).dispatchEvent(ie);
        }

        // Remove all targets for this request.

        requestTargets.removeKey(request);
    }

    /**
     * {@inheritDoc} Free the memory.
     */
    @Override
    public final void handleOutOfMemory(OutOfMemoryError e)
    {
        // The window handles memory recovery when it can; otherwise the error is only printed.
        if (window instanceof MemoryHog)
        {
            ((MemoryHog) window).handleOutOfMemory(e);
        }
        else
        {
            e.printStackTrace();
        }
    }
};
