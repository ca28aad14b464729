/*
 * TopicsRequester subclass in which variant chooses how an Android Topics request is built and how
 * its response is converted. For variants 0, 1, 2 and 4, buildRequest creates and configures a
 * GetTopicsRequest.Builder through AdServicesCompat and copies shouldRecordObservation from the
 * input; variant 3 and any other value use the superclass. convertResponse uses AdServicesCompat
 * only for variants 0 and 2 and the superclass for the rest.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;

public final class TopicsRequestAdapter extends TopicsRequester {
    public final int variant;

    public TopicsRequestAdapter(TopicsManager topicsManager, int i) {
        super(topicsManager);
        this.variant = i;
    }

    @Override
    public GetTopicsRequest buildRequest(TopicsInput params) {
        switch (this.variant) {
            case 0:
                // getClass() throws NullPointerException for null params before the builder is
                // created.
                params.getClass();
                GetTopicsRequest.Builder shouldRecordObservation = AdServicesCompat.configureTopicsRequestBuilder(AdServicesCompat.createTopicsRequestBuilder()).setShouldRecordObservation(params.shouldRecordObservation);
                GetTopicsRequest build = shouldRecordObservation.build();
                build.getClass();
                return build;
            case 1:
                params.getClass();
                GetTopicsRequest.Builder shouldRecordObservation1 = AdServicesCompat.configureTopicsRequestBuilder(AdServicesCompat.createTopicsRequestBuilder()).setShouldRecordObservation(params.shouldRecordObservation);
                GetTopicsRequest build1 = shouldRecordObservation1.build();
                build1.getClass();
                return build1;
            case 2:
                params.getClass();
                GetTopicsRequest.Builder shouldRecordObservation2 = AdServicesCompat.configureTopicsRequestBuilder(AdServicesCompat.createTopicsRequestBuilder()).setShouldRecordObservation(params.shouldRecordObservation);
                GetTopicsRequest build2 = shouldRecordObservation2.build();
                build2.getClass();
                return build2;
            // Although it is written before case 4, default only receives values without a case
            // label, such as 3, because the order of labels in a Java switch does not matter.
            default:
                return super.buildRequest(params);
            case 4:
                params.getClass();
                GetTopicsRequest.Builder shouldRecordObservation3 = AdServicesCompat.configureTopicsRequestBuilder(AdServicesCompat.createTopicsRequestBuilder()).setShouldRecordObservation(params.shouldRecordObservation);
                GetTopicsRequest build3 = shouldRecordObservation3.build();
                build3.getClass();
                return build3;
        }
    }

    /**
     * Variants 1 and 4 build their own requests, but their responses are converted by the
     * superclass.
     */
    @Override
    public TopicsResult convertResponse(GetTopicsResponse getTopicsResponse) {
        switch (this.variant) {
            case 0:
                getTopicsResponse.getClass();
                return AdServicesCompat.convertResponse(getTopicsResponse);
            case 2:
                getTopicsResponse.getClass();
                return AdServicesCompat.convertResponse(getTopicsResponse);
        }
        return super.convertResponse(getTopicsResponse);
    }
}
