package unnamed

object SettingsFactory : (Scope, InstanceContext) -> SettingsDependencies {
    override fun invoke(scope: Scope, parameters: InstanceContext): SettingsDependencies =
        SettingsDependencies(scope.get(), scope.get(), scope.get())
}
