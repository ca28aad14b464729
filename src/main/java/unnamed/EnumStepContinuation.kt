/*
 * Runs the steps in order and passes each step its array index; DONE does nothing, and any other
 * unlisted kind reports a failure and ends the run.
 */
package unnamed

// Helper for executing a tiny enum “workflow”
suspend fun enumSteps(steps: Array<StepKind>, tagRepo: TagRepository, ctx: StepState) {
    var index = 0
    for (step in steps) {
        val pos = index++
        when (step) {
            StepKind.DONE -> Unit
            StepKind.STEP_A -> tagRepo.runStepA(ctx, pos)
            StepKind.STEP_B -> tagRepo.runStepB(ctx, pos)
            else -> {
                ErrorReporter.reportFailure()
                return
            }
        }
    }
}
