package unnamed

/** Koin's logger, asked isAt(level) and log(level, message). */
typealias LevelLogger = org.koin.core.logger.Logger

/** Koin's log levels. */
typealias LogLevel = org.koin.core.logger.Level
