package workout

/** What a session runs: a planned interval workout (ProgramPlanHolder) or a free run (FreeProgram). */
sealed interface ProgramKind
