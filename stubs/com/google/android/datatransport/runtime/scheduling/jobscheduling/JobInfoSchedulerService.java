// Stand-in for Firebase datatransport's upload job (JobInfoSchedulerService): nothing is uploaded
// here, so a started job is finished at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // False tells JobScheduler the work is already done; the datatransport service returns
        // true and finishes the upload later.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
