package unnamed

class AudioStateViewModel(useCase: SetPremiumUseCase) : CloseableRegistry() {
    val recordingState: ElapsedTimeFlow

    init {
        val dataSource = useCase.repository.dataSource
        val suspendTaskDispatcher = SuspendTaskDispatcher(dataSource, null, 26)
        // Exposes the data source as a state flow tied to this view model's scope.
        recordingState = CoroutineLauncher.toStateFlow(CoroutineLauncher.flowFrom(suspendTaskDispatcher), ViewModelScopes.scopeOf(this), SharingPolicy.defaultPolicy, false)
    }
}
