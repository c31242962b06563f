// Stand-in for firebase-auth's internal pairing of an auth call with the task it completes (no public name).
package app.auth;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class AuthCallTask<ResultT, CallbackT> {
    private final AuthCall<ResultT, CallbackT> call;
    private final TaskCompletionSource<ResultT> taskSource;

    AuthCallTask(AuthCall<ResultT, CallbackT> call, TaskCompletionSource<ResultT> taskSource) {
        this.call = call;
        this.taskSource = taskSource;
    }

    void setResult(ResultT result) {
        this.taskSource.setResult(result);
    }

    void setFailure(Status status) {
        this.taskSource.setException(new ApiException(new Status(status.getStatusCode(), this.call.getCallName() + ": " + status.getStatusMessage())));
    }
}
