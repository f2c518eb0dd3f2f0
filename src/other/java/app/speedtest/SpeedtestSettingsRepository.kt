package app.speedtest

import app.persistence.PersistentInstance

/**
 * Repository for speedtest settings.
 */
interface SpeedtestSettingsRepository : PersistentInstance<SpeedtestSettings>
