package modules

import app.events.Logger

/**
 * A module the Application adds to its composite logger (see ApplicationDelegateBase.createModules).
 */
interface IModule : Logger
